// Stand-in for the round share menu library (see BoomMenuButton): told the index of the tapped entry.
package com.nightonke.boommenu;

public interface o {
    void b(int index);
}
