/*
 * Shows a RecyclerView list of Category rows, each with a label and a checkbox, and saves every
 * check change through WordDao. A tap anywhere on the row flips the checkbox. The listener that
 * bindItem installs then turns that flip into a category update and a database write. The items
 * list is held by reference and must hold only Category objects, since bindItem casts each entry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.audiodb.WordDao;
import app.model.Category;
import app.res.Ids;
import app.res.Layouts;

public class CheckableListAdapter extends RecyclerView.Adapter<CheckableListAdapter.CategoryViewHolder> {
    /**
     * Each entry is cast to Category in bindItem, so any other type fails with a
     * ClassCastException at bind time.
     */
    private final List items;
    private final Context context;

    public CheckableListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final CheckBox checkBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(Ids.check_label);
            checkBox = itemView.findViewById(Ids.check_box);
            // A row tap only toggles the checkbox. The save happens in the checked-change listener
            // from bindItem, so both the row and the checkbox go through one write path.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        }
    }

    public void bindItem(CategoryViewHolder holder, int position) {
        Category category = (Category) items.get(position);

        // The new listener is attached before setChecked below, so on a recycled holder any state
        // change is reported for this row's category and not for the one bound before. When the
        // recycled state differs, that change is also written through updateCategory.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                category.setChecked(b);
                WordDao.getInstance(context).updateCategory(category);
            }
        });

        holder.label.setText(category.getName());
        holder.checkBox.setChecked(category.isChecked());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(Layouts.item_check, parent, false);
        return new CategoryViewHolder(view);
    }
}
