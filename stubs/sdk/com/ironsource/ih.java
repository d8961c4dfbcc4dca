/* Stand-in for an IronSource mediation SDK class (com.ironsource.ih), which no registry here serves: the value that the SDK's controller callback receives. */
package com.ironsource;

public class ih {
}
