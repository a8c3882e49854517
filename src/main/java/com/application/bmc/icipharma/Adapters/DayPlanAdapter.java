/*
 * Binds a list of plan entries to rows of R.layout.list, and shows a single "No Plans" row when
 * the list is empty. Each row shows the entry's name, a short form of its class and its specialty,
 * plus a Submit button that is enabled only for entries of type "unExecutedPlan". The button's tag
 * holds the row position, and PlanClickListener uses it to choose the entry. The public selected
 * field is shared with PlanClickListener and VisitTypeChoiceListener, and each of them overwrites
 * it.
 */
package com.application.bmc.icipharma.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.application.bmc.icipharma.DayViewActivity;
import com.application.bmc.icipharma.Models.listmodel;
import com.application.bmc.icipharma.R;

import java.util.ArrayList;

public final class DayPlanAdapter extends BaseAdapter {
	
	
	public final Activity activity;
	public final ArrayList items; 
    /**
     * Static, so every instance shares it and each new adapter replaces it with the inflater from
     * its own activity.
     */
    public static LayoutInflater inflater = null;
    
	/**
	 * getView overwrites this for every row it binds, so after a redraw it holds the last row
	 * drawn, not the one tapped; the click listeners reset it before they use it.
	 */
	public listmodel selected = null;

	
	public DayPlanAdapter(DayViewActivity a, ArrayList  i) {

		this.activity = a;
		items = i;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Returns 1 for an empty list so the placeholder row is drawn; 0 items give 1, and 3 items
		// give 3.
		return items.size() <= 0 ? 1 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		ViewHolder holder;
		// Views are inflated only when there is none to recycle; the holder is kept in the view's
		// tag so recycled rows skip findViewById.
		if(convertView==null){
			vi = inflater.inflate(R.layout.list, null);
			holder=new ViewHolder();
			holder.name = (TextView)vi.findViewById(R.id.name);
			holder.submitButton = (Button)vi.findViewById(R.id.ec);
			holder.specialty = (TextView)vi.findViewById(R.id.sp);
			holder.classText = (TextView)vi.findViewById(R.id.cl);
			
			vi.setTag(holder);
		} else{
			holder=(ViewHolder)vi.getTag();
		}
		// Returns early so items.get(position) is never called on an empty list, where it would
		// throw.
		if(items.size()<=0)
		{
			holder.name.setText("No Plans");
			holder.specialty.setText("");
			holder.classText.setText("");
			holder.submitButton.setEnabled(false);
			holder.submitButton.setBackgroundResource(R.color.disabled_color);
			holder.submitButton.setVisibility(View.INVISIBLE);
			return vi;
		}
		
		
		selected=null;
		selected = (listmodel) items.get(position);
		// A recycled view may be the placeholder row, whose button was hidden, so visibility has
		// to be restored here.
		holder.submitButton.setVisibility(View.VISIBLE);
		
		holder.submitButton.setText("Submit");
		if(selected.getType().toString().equals("unExecutedPlan")){
			holder.submitButton.setEnabled(true);  
			holder.submitButton.setBackgroundResource(R.drawable.button_bg);
		} else {
			holder.submitButton.setEnabled(false);
			holder.submitButton.setBackgroundResource(R.color.disabled_color);
		}
		
		String clsi=	selected.getclass();
		char[] clsc=clsi.toCharArray();
		
		holder.name.setText(selected.getdocname());
		// A one-character class is shown as it is; a longer one shows its first character plus
		// "+", so "A" gives "A" and "AB" gives "A+". An empty class string throws on clsc[0].
		holder.specialty.setText(clsc.length==1?""+clsc[0]:""+clsc[0]+"+");
		holder.classText.setText(selected.getspec());
		holder.submitButton.setVisibility(View.VISIBLE);
		// PlanClickListener reads this Integer tag to find the entry.
		holder.submitButton.setTag(position);
		holder.submitButton.setOnClickListener(new PlanClickListener(this, position));
		vi.setOnClickListener(new ItemClickListener(position));
		return vi;
		
	}
    public final class ItemClickListener implements OnClickListener {

        public ItemClickListener(int position) {
        }

        @Override
        public void onClick(final View view) {
            ((DayViewActivity) activity).getClass();
        }

    }
	
	/**
	 * Caches the four child views found once for each inflated row.
	 */
	public static final class ViewHolder{
		public TextView name;
		public TextView specialty;
		public TextView classText;
		public Button submitButton;
	}
}
