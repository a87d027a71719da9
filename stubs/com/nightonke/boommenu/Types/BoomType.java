// Stand-in for the round share menu library, which no registry serves (see BoomMenuButton).
package com.nightonke.boommenu.Types;

public enum BoomType {
    HORIZONTAL_THROW_2
}
