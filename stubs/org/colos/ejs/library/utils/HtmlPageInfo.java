// Stand-in for the EJS library's description page record (the real library is served by no registry).
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String title, link;

  public HtmlPageInfo(LocaleItem localeItem, String title, String link) {
    this.localeItem = localeItem;
    this.title = title;
    this.link = link;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  public String getTitle() {
    return title;
  }

  /** The page's file name. */
  public String getLink() {
    return link;
  }
}
