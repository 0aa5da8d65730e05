/*
 * Builds the symbol grid's adapter on each tap and then expands the sheet that holds the grid. Any
 * tap made while the sheet is already expanded is ignored.
 */
package app.css;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import lorritix.compiler_editor.R;
import sun.bob.dndgridview.DNDGridView;

/**
 * Re-order Symbols button of the HTML tab's first tool bar: fills the symbol grid from the saved
 * order ("get_tab", default from DefaultSymbols) and opens its sheet. The sheet's OK saves the new
 * order.
 */
public class ReorderClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public ReorderClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An open sheet is left alone, so a second tap neither rebuilds the grid nor reloads the
        // list.
        if (HtmlEditorFragment.bottomSheetBehavior2.getState() == BottomSheetBehavior.STATE_EXPANDED)
            return;
        DNDGridView grid = fragment.rootView.findViewById(R.id.id_dndgridview);
        grid.setNumColumns(5);
        grid.setPaddingRelative(2, 2, 2, 2);
        // The initializer block below runs while the adapter is constructed, so the list is filled
        // before the grid first asks for views.
        grid.setAdapter(new k.a.a.a_2(fragment.requireActivity(), R.layout.item_qab) {
            {
                // A new list replaces the old one each time, so it is always reloaded from
                // preferences.
                fragment.tabList = new ArrayList<String>();
                fragment.tabPrefs = fragment.requireActivity().getSharedPreferences("get_tab", Context.MODE_PRIVATE);
                // "null" means no saved order; both forms are a list's toString, "[{, }, (]".
                String saved = fragment.tabPrefs.getString("get_tab", "null");
                if (Objects.equals(saved, "null"))
                    saved = fragment.defaultSymbols.getDefault();
                // The outer brackets are cut off and the rest is split on ", ". For example, "[{,
                // }, (]" becomes "{", "}", "(". A symbol that itself contains ", " would be split
                // in two.
                fragment.tabList.addAll(Arrays.asList(saved.substring(1, saved.length() - 1).split(", ")));
                a(fragment.tabList);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                HtmlEditorFragment.ViewHolder holder;
                // Rows are recycled. A new row gets a holder that is stored as its tag. A reused
                // row gets its holder back, so only the text is reset.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_qab, null);
                    holder = fragment.new ViewHolder(position);
                    holder.textView = convertView.findViewById(R.id.text);
                    convertView.setTag(holder);
                } else
                    holder = (HtmlEditorFragment.ViewHolder) convertView.getTag();
                holder.textView.setText((String) fragment.tabList.get(position));
                b(position, convertView);
                return convertView;
            }
        });
        // The sheet is expanded last, so the grid already has its adapter when the sheet shows.
        HtmlEditorFragment.bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
