/*
 * Adapter that shows the dialog's level groups as an expandable list. Each group is a header bar
 * with its range title, and each child is a row naming one level. Group and child positions index
 * straight into dialog.levelGroups and each group's levels, so the list reflects whatever those
 * lists hold when a view is requested. Child rows are built fresh on every call and carry the
 * level string as their tag, with the dialog as click listener; this is how a tap reaches the
 * dialog's onClick.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LevelSelectAdapter extends BaseExpandableListAdapter {
    final LevelPickerDialog dialog;
    private Context context;

    public LevelSelectAdapter(LevelPickerDialog dialog, Context context)
    {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dialog.levelGroups.get(groupPosition).levels.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the position inside the group is returned, so ids repeat across groups;
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not reused here, so a new layout and text view are built for each child
        // shown. The rows are 64 pixels high and fill the parent's width.
        AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, 64);
        RelativeLayout r = new RelativeLayout(context);
        r.setLayoutParams(rowParams);
        TextView t = new TextView(context);
        t.setTextSize(20f);
        t.setLayoutParams(rowParams);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setPadding(36, 0, 0, 0);
        // The {Level} placeholder in the format string is replaced by the level text, for example
        // "7".
        t.setText(context.getResources().getString(R.string.selectlevelinfoformat).replace("{Level}", dialog.levelGroups.get(groupPosition).levels.get(childPosition)+""));

        // The tag is the level as a string; the dialog parses it back to an int when the row is
        // clicked.
        r.setTag(dialog.levelGroups.get(groupPosition).levels.get(childPosition));
        r.setOnClickListener(dialog);

        r.addView(t);
        return r;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dialog.levelGroups.get(groupPosition).levels.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dialog.levelGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dialog.levelGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View row;
        {
            // Headers reuse convertView when one is given and inflate the bar layout only
            // otherwise. Title and background are set on every call, so a reused row never keeps
            // another group's text or color.
            if (convertView == null) {
                row = dialog.getLayoutInflater().inflate(R.layout.group_bar, null);

            } else {
                row = convertView;
            }
            RelativeLayout l = (RelativeLayout) row.findViewById(R.id.layout_013);
            TextView t = (TextView) row.findViewById(R.id.content_text);
            t.setText(dialog.levelGroups.get(groupPosition).title);
            // White marks an open group and gray a closed one.
            if (isExpanded) {
                l.setBackgroundColor(Color.WHITE);
            } else {
                l.setBackgroundColor(Color.GRAY);
            }
        }
        return row;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable in the list's sense; taps reach the dialog through each row's
        // own click listener.
        return false;
    }
}
