// Stand-in for the EJS library's video capture tool (the real library is served by no registry):
// the simulation only creates it; the stand-in records nothing.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
