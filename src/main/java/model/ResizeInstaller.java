package model;

/**
 * une instance de ResizeInstaller = objet permettant d'installer un gestionnaire de redimensionnement
 * de fenetre
 */
public final class ResizeInstaller {

    private final MainFrame component;

    /**
     * constructeur
     * @param frame - MainFrame
     */
    public ResizeInstaller(MainFrame frame) {
        this.component = frame;
    }

    /**
     * installResizeListener installe le listener de redimensionnement
     */
    public final void installResizeListener() {
        // Each call adds another listener, so calling this twice makes every qualifying move
        // revalidate twice.
        this.component.addComponentListener(new RevalidatingResizeListener(this, this.component));
    }
}
