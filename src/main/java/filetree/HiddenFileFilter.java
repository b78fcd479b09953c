package filetree;

import java.io.File;
import java.io.FileFilter;

/**
 * cette classe ne garde dans l'arbre que les fichiers visibles
 */
final class HiddenFileFilter implements FileFilter {

    /**
     * constructeur
     * @param node - FileTreeNode
     */
    HiddenFileFilter(FileTreeNode node) {
    }

    /**
     * "accept" ne renvoie que les fichiers visibles
     * @param pathname - File
     * @return boolean
     */
    @Override
    public final boolean accept(File pathname) {

        // Only entries the platform does not report as hidden are kept. Roots from listRoots never
        // pass through this filter.
        if (!pathname.isHidden()) {
            return true;
        }

        return false;
    }
}
