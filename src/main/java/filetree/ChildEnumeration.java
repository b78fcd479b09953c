package filetree;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * une instance de ChildEnumeration = objet permettant de réaliser des enumerations de
 * noeuds enfants
 */
final class ChildEnumeration implements Enumeration {

    /**
     * index is the next child to hand out. count is fixed when the enumeration is created, so it
     * ends after that many children.
     */
    private int index;
    private int count;
    private FileTreeNode node;

    /**
     * constructeur
     * @param node - FileTreeNode
     * @param count - int
     */
    ChildEnumeration(FileTreeNode node, int count) {
        this.node = node;
        this.count = count;
        this.index = 0;
    }

    /**
     * hasMoreElements verifie s'il reste des noeuds dans l'enumeration
     * @return boolean
     */
    @Override
    public final boolean hasMoreElements() {

        if (this.count > this.index) {
            return true;
        }

        return false;
    }

    /**
     * nextElement renvoie le prochain noeud enfant de l'enumeration
     * @return Object
     */
    @Override
    public final Object nextElement() {

        // Past the last child this throws instead of returning null, as the Enumeration contract
        // requires.
        if (this.hasMoreElements()) {
            return this.node.children[this.index++];
        }

        throw new NoSuchElementException("Vector Enumeration");
    }
}
