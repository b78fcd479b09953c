/*
 * Opens an ActivationManager pane's hyperlinks in the system browser through
 * ActivationManager.openInBrowser.
 */
package activation;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//----------------------------------------------------------------------
/**
 *
 * Listen to all hyperlinks clicks
 * 
 */
final class HyperlinkHandler implements HyperlinkListener{
    
    // ---------------- PROPERTIES -----------------------------------------
    
    private ActivationManager owner;
    
    /**
     * Only the second argument is stored; the first is ignored.
     */
    HyperlinkHandler(ActivationManager topLevel, ActivationManager panel) {
        owner = panel ;
    }
    
    @Override
    public final void hyperlinkUpdate(HyperlinkEvent event) {
        // Only ACTIVATED events (clicks) open a link; hover enter and exit events are ignored.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
            ActivationManager.openInBrowser(event.getURL().toString());
    }
    
}
//----------------------------------------------------------------------
