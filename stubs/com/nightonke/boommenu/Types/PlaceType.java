// Stand-in for the round share menu library, which no registry serves (see BoomMenuButton).
package com.nightonke.boommenu.Types;

public enum PlaceType {
    SHARE_6_6
}
