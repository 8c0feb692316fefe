/*
 * One expandable section of the level picker: an inclusive level range, its title text and the
 * level numbers as strings. The picker dialog fills these in after construction.
 */
package com.cydanix.puzzle.wwe;

import java.util.List;
import java.util.Vector;

public final class LevelGroup {
    public int firstLevel;
    public int lastLevel;
    public List<String> levels;
    public String title;
    final LevelPickerDialog dialog;

    public LevelGroup(LevelPickerDialog dialog) {
        this.dialog = dialog;
        levels = new Vector<String>();
    }

}
