// Stand-in for the EJS library's locale item (the real library is served by no registry): the
// default item, "_default_", or a locale whose language is known.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class LocaleItem {
  private final Locale locale;

  private LocaleItem(Locale locale) {
    this.locale = locale;
  }

  /** The item for "_default_" or a locale such as "es" or "es_ES"; null if the language is unknown. */
  public static LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return new LocaleItem(null);
    Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
    return Arrays.asList(Locale.getISOLanguages()).contains(locale.getLanguage()) ? new LocaleItem(locale) : null;
  }

  public boolean isDefaultItem() {
    return locale == null;
  }

  public Locale getLocale() {
    return locale;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && Objects.equals(locale, ((LocaleItem) other).locale);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(locale);
  }
}
