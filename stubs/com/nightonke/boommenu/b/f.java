// Stand-in for the round share menu library, which no registry serves (see BoomMenuButton).
package com.nightonke.boommenu.b;

public enum f {
    SHARE_6_6
}
