/*
 * Dialog that splits levels 1 to max into groups of ten and shows them in an expandable list
 * through LevelSelectAdapter. The adapter reads levelGroups directly and makes this dialog the
 * click handler of each level row, whose tag holds the level number as a string. onClick parses
 * that tag, passes the number to the listener and closes the dialog.
 */
package com.cydanix.puzzle.wwe;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Vector;

public final class LevelPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ExpandableListView levelList;
    private LevelPickListener listener;
    List<LevelGroup> levelGroups = new Vector<LevelGroup>();

    public LevelPickerDialog(Context context, int max, LevelPickListener l) {
        super(context);
        this.context = context;
        LayoutInflater li = getLayoutInflater();

        View view = li.inflate(R.layout.levelselect, null);
        setContentView(view);
        listener = l;
        // Levels are grouped in pages of ten
        int totalPages = max / 10;
        // A partial last page adds one more group. For example, max 25 gives 2 full pages plus
        // one, so the groups are 1-10, 11-20 and 21-25; max 0 gives no groups at all.
        if (max % 10 != 0)
            totalPages++;
        int i = 0;
        while(i < totalPages) {
            LevelGroup group = new LevelGroup(this);
            int start = i * 10 + 1;
            int end = (i + 1) * 10;
            // Only the last group is clipped: with max 25 and i 2, end 30 becomes 25.
            if (end > max)
                end = max;
            List<String> groupList = new Vector<String>();
            int j = start;
            while(j <= end) {
                groupList.add("" + j);
                j++;
            }
            group.firstLevel = start;
            group.lastLevel = end;
            group.title = start + "-" + end;
            group.levels = groupList;
            i++;
            levelGroups.add(group);
        }
        levelList = (ExpandableListView) view.findViewById(R.id.expandable_list_view);
        levelList.setAdapter(new LevelSelectAdapter(this, context));
    }

    @Override
    public final void onClick(View v) {
        // Clicks on views without a tag are ignored and leave the dialog open.
        if (v.getTag() != null) {
            listener.onLevelSelected(Integer.parseInt(v.getTag().toString()));

            dismiss();
        }
    }

}
