/*
 * Checks the description pages from two sides. The first test opens the description window through
 * the first item of the drawing panel's popup menu, finds the first tabbed pane in a showing
 * window, and checks each tab's title and text. The second test registers three versions of one
 * page key and checks how a locale selects among them.
 */
package VallaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;

/** The description pages: job 14. */
class DescriptionTest extends Harness {

  @Test
  void theMainWindowOpensTheDescriptionPages() throws Exception {
    start();
    // The popup menu's first component is expected to be the Description item.
    JMenuItem item = get(() -> (JMenuItem) view.drawingPanel.getComponentPopupMenu().getComponent(0));
    click(item);
    JTabbedPane tabs = get(() -> {
      for (Window window : Window.getWindows()) {
        // Hidden windows are skipped, so a window disposed by an earlier test is never searched.
        JTabbedPane found = window.isShowing() ? (JTabbedPane) find(window, c -> c instanceof JTabbedPane) : null;
        if (found != null) return found;
      }
      return null;
    });
    edt(() -> {
      assertEquals("Introduction", tabs.getTitleAt(0));
      assertEquals("Author", tabs.getTitleAt(1));
      assertTrue(((JEditorPane) find((Container) tabs.getComponentAt(0), c -> c instanceof JEditorPane)).getText().contains("conducting bar"));
      assertTrue(((JEditorPane) find((Container) tabs.getComponentAt(1), c -> c instanceof JEditorPane)).getText().contains("VallaTec"));
    });
  }

  @Test
  void aPageIsChosenByLocaleElseTheDefault() {
    BarInMagneticField._addHtmlPageInfo("Help", "_default_", "Help", "help.html");
    BarInMagneticField._addHtmlPageInfo("Help", "es", "Ayuda", "ayuda.html");
    // This entry names a locale that neither lookup below asks for.
    BarInMagneticField._addHtmlPageInfo("Help", "no such locale", "None", "none.html");
    assertEquals("Ayuda", BarInMagneticField._getHtmlPageClassInfo("Help", LocaleItem.getLocaleItem("es")).getTitle());
    // French has no entry of its own, so the _default_ page is returned.
    assertEquals("Help", BarInMagneticField._getHtmlPageClassInfo("Help", LocaleItem.getLocaleItem("fr")).getTitle());
    // A key that was never registered gives null.
    assertNull(BarInMagneticField._getHtmlPageClassInfo("Other", LocaleItem.getLocaleItem("es")));
  }
}
