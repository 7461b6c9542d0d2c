// Stand-in for the EJS library's translation tool (the real library is served by no registry):
// the model only creates it; the stand-in translates nothing.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
