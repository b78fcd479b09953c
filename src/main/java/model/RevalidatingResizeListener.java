package model;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * une instance de RevalidatingResizeListener = objet gerant le listener de
 * redimensionnement de fenetre
 */
final class RevalidatingResizeListener extends ComponentAdapter {

    /**
     * The last size seen. It starts at 0, so the first move revalidates unless a resize event has
     * already recorded the size.
     */
    private int width = 0;
    private int height = 0;

    private MainFrame component;

    /**
     * constructeur
     * @param resizeInstaller - ResizeInstaller
     * @param component - MainFrame
     */
    RevalidatingResizeListener(ResizeInstaller resizeInstaller, MainFrame component) {
        this.component = component;
    }

    /**
     * componentResized attend le redimensionnement de fenetre
     * @param event - ComponentEvent
     */
    @Override
    public final void componentResized(ComponentEvent event) {
        // Only records the new size. Layout is redone on the next move instead.
        this.width = this.component.getWidth();
        this.height = this.component.getHeight();
    }

    /**
     * componentMoved attend le deplacement de fenetre
     * @param event - ComponentEvent
     */
    @Override
    public final void componentMoved(ComponentEvent event) {

        // A move that also changed the size, for example dragging the top-left corner,
        // revalidates. That recentres the dividers through MainFrame.validate.
        if (this.component.getWidth() != this.width || this.component.getHeight() != this.height) {
            this.component.invalidate();
            this.component.validate();
        }

        this.width = this.component.getWidth();
        this.height = this.component.getHeight();
    }
}
