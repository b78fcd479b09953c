package filetree;

import java.io.File;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * une instance de FileTreeNode = un noeud de l'arborescence
 */
public final class FileTreeNode implements TreeNode {

    /**
     * children holds only the direct children as File objects. getChildAt builds a new node on
     * every call, and each new node lists its own directory right away.
     */
    private final File file;
    File[] children;
    private final TreeNode parent;

    private boolean root;

    /**
     * constructeur d'un noeud enfant
     * @param file - File
     * @param parent - TreeNode
     * @param root - boolean
     */
    private FileTreeNode(File file, TreeNode parent, boolean root) {
        this.file = file;
        this.parent = parent;
        this.root = root;

        // listFiles returns null for a non-directory or an unreadable directory. The empty array
        // then makes the node a leaf.
        this.children = this.file.listFiles(new HiddenFileFilter(this));

        if (this.children == null) {
            this.children = new File[0];
        }

    }

    /**
     * constructeur de l'arborescence
     */
    public FileTreeNode() {
        // The top node has no File and lists the filesystem roots. Its root flag stays false.
        file = null;
        parent = null;
        children = File.listRoots();
    }

    /**
     * getChildAt renvoie le noeud enfant a la position "index"
     * @param index : l'index du fichier enfant
     * @return TreeNode
     */
    @Override
    public final TreeNode getChildAt(int index) {
        // Only direct children of the top node (parent == null) are flagged as roots.
        return new FileTreeNode(children[index], this, parent == null);
    }

    /**
     * getChildCount renvoie le nombre de fichiers enfants
     * @return int
     */
    @Override
    public final int getChildCount() {
        return children.length;
    }

    /**
     * getParent renvoie le noeud parent
     * @return TreeNode
     */
    @Override
    public final TreeNode getParent() {
        return parent;
    }

    /**
     * getIndex renvoie l'index du fichier enfant cherche
     * @param node - TreeNode
     * @return int
     */
    @Override
    public final int getIndex(TreeNode node) {
        // Matching is by File equality, because nodes are rebuilt on each call and are never the
        // same object. Returns -1 when no child matches.
        FileTreeNode child = (FileTreeNode) node;
        for (int i = 0; i < this.getChildCount(); i++) {
            if (child.file.equals(this.children[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * allowsChildren renvoie toujours vrai
     * @return boolean
     */
    @Override
    public final boolean getAllowsChildren() {
        return true;
    }

    /**
     * isLeaf verifie si le noeud est une feuille
     * @return boolean
     */
    @Override
    public final boolean isLeaf() {

        // An empty or unreadable directory shows as a leaf, the same as a regular file.
        if (this.getChildCount() == 0) {
            return true;
        }

        return false;
    }

    /**
     * children renvoie l'enumeration des enfants
     * @return Enumeration
     */
    @Override
    public final Enumeration children() {

        return new ChildEnumeration(this, this.children.length);
    }

    /**
     * getFile renvoie le fichier correspondant au noeud
     * @return File
     */
    public final File getFile() {
        return this.file;
    }

    /**
     * isRoot verifie si le noeud est une racine du systeme de fichiers
     * @return boolean
     */
    public final boolean isRoot() {
        return this.root;
    }

    /**
     * toString renvoie le chemin absolu de ce noeud
     * @return String
     */
    @Override
    public final String toString() {

        // For the top node the File is null, so getAbsolutePath throws and an empty string is
        // returned.
        try {
            if (this.file.getAbsolutePath() != null) {
                return this.file.getAbsolutePath();
            }
        } catch (NullPointerException ne) {
            return "";
        }

        return "";
    }
}
