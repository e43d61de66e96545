// Stand-in for the host's class that holds the hidden bootstrap method of the flag calls. The method's name
// is hidden, so it is not here, and those calls fail to link.
package com.jetbrains.python;

public final class i {
}
