/*
 * Lists history entries by name and count, with a multi-select delete mode built on the platform
 * ActionMode. A long press starts the mode, with this adapter as its callback, and selects that
 * row. While the mode is open, taps toggle rows; otherwise a tap opens MainActivity for that
 * entry's name. The selection is a SparseBooleanArray keyed by adapter position, and binding, the
 * title count and deletion all read it. Delete removes the chosen rows from the shared list,
 * passes them to WordDao, closes the mode and asks the HistoryActivity context to refresh.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.HistoryActivity;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.audiodb.WordDao;
import app.model.LevelInfo;
import app.res.Ids;
import app.res.Layouts;
import app.res.Menus;
import app.res.ResString;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> implements ActionMode.Callback {
    private final List items;
    private final Context context;
    /**
     * Holds only true entries, because toggleSelection deletes a key instead of storing false.
     * That is why size() is the selected count.
     */
    private final SparseBooleanArray selectedPositions;
    /**
     * Set when the mode starts and cleared on finish or destroy. Click handling branches on
     * whether it is null.
     */
    private ActionMode actionMode;

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(Ids.history_word);
            subtitleView = itemView.findViewById(Ids.history_rank);

            // Sizes scale from the app font size: with a base of 18 the title is 20 and the
            // subtitle 14. The one-argument setTextSize uses sp units.
            titleView.setTextSize(SPHelper.getInstance(context).getFontSizeAppText() * 20 / 18);
            subtitleView.setTextSize(SPHelper.getInstance(context).getFontSizeAppText() * 14 / 18);
        }
    }

    public HistoryAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        selectedPositions = new SparseBooleanArray();
    }

    private void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    private int getSelectedCount() {
        return selectedPositions.size();
    }

    private List getSelectedIds() {
        // Keys come out in ascending position order, which the delete loop relies on.
        List items = new ArrayList(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            items.add(selectedPositions.keyAt(i));
        }
        return items;
    }

    private void updateSelection(int i) {
        toggleSelection(i);

        // The title shows the count, for example "3 " followed by the selected string.
        String label = getSelectedCount() + " " + context.getString(ResString.selected);
        actionMode.setTitle(label);

        // Unselecting the last row closes the mode, so an empty selection never stays open.
        if (selectedPositions.size() == 0)
            finishActionMode();
    }

    private void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        // Redraws only that row, so its activated state follows the selection.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(HistoryViewHolder holder, final int i) {
        final LevelInfo info = (LevelInfo) items.get(i);
        holder.titleView.setText(info.getName());
        holder.subtitleView.setText("(" + info.getCount() + ")");
        // The activated state is what marks a row as selected.
        holder.itemView.setActivated(selectedPositions.get(i, false));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionMode != null) {
                    // Inside the mode, a tap only toggles this row's selection.
                    updateSelection(i);
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("name", info.getName());
                    context.startActivity(intent);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (actionMode == null) {
                    // The adapter is its own callback, so menu and destroy events come back to the
                    // methods below. The context must be an Activity.
                    actionMode = ((Activity) context).startActionMode(HistoryAdapter.this);
                    updateSelection(i);
                }
                // Returning true consumes the long press, so no click follows. A long press while
                // the mode is already open does nothing more.
                return true;
            }
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(Layouts.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public void finishActionMode() {
        // clearSelection's notifyDataSetChanged rebinds every row, so each listener gets a
        // position that matches the list after a delete.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            clearSelection();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == Ids.action_delete) {
            List ids = getSelectedIds();
            // With nothing selected, the menu item is still reported as handled.
            if (ids.size() > 0) {
                List items = new ArrayList();
                // remove from the highest position down so earlier indices stay valid
                for (int i = ids.size() - 1; i >= 0; i--) {
                    // Example: selected positions 1 and 4 are removed as 4, then 1. Removing 1
                    // first would shift the row at 4 down to 3.
                    int position = ((Integer) ids.get(i)).intValue();
                    items.add((LevelInfo) this.items.get(position));
                    this.items.remove(position);
                }

                // The rows leave the adapter's list before the DAO call. The deleted items arrive
                // in descending position order.
                WordDao.getInstance(context).deleteHistoryItems(items);
                finishActionMode();
                ClipboardHelper.getInstance(context).showToast(context.getString(ResString.deleted));
                ((HistoryActivity) context).updateHistory();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(Menus.selection_menu, menu);
        // onActionItemClicked handles only delete, so the shared menu's edit entry is hidden.
        menu.findItem(Ids.action_edit).setVisible(false);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs whenever the mode closes, including by the back key, so no row stays highlighted
        // and the next tap opens MainActivity again.
        this.actionMode = null;
        clearSelection();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the platform the menu was not changed.
        return false;
    }
}
