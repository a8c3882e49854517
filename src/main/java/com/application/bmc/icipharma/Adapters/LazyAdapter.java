package com.application.bmc.icipharma.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List adapter for calls. allCalls is a fixed snapshot taken when the adapter is built, and calls
 * is the filtered view that is shown. Both the filter and the owner mutate the caller's list.
 */
public final class LazyAdapter extends BaseAdapter {

	public static LayoutInflater inflater = null;
	public final ArrayList<Calls> allCalls;
	public final List<Calls> calls;
    public final Gson gson;
    public final Type listType;

    
	/**
	 * The inflater is static, so the most recent adapter's activity is the one kept by every
	 * instance.
	 */
	public LazyAdapter(Activity callingactivity, java.util.List<Calls> calls) {
		this.calls = calls;
		this.allCalls = new ArrayList<Calls>();
		this.allCalls.addAll(calls);
		inflater = (LayoutInflater) callingactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gson = new Gson();
		listType = new TypeToken<List<CallJsonToSend>>(){}.getType();
	}
	
	/**
	 * filterby takes "planned", "unplanned" or any other value meaning all. A call is unplanned
	 * when getView labels it so (isUnplanned). callname must not be null.
	 */
	public void filterCalls(String callname, String filterby) {
	    callname = callname.toLowerCase(Locale.getDefault());
		calls.clear();
		// An empty search text skips the name match and applies only the planned filter.
		if (callname.length() == 0) {
		    if(filterby.equals("planned")){
		        for (Calls calldetail : allCalls) {
                    if(!isUnplanned(calldetail))
                        calls.add(calldetail);
                }
		    }
            else if(filterby.equals("unplanned")){
                for (Calls calldetail : allCalls) {
                    if(isUnplanned(calldetail))
                        calls.add(calldetail);
                }
            }
            else
                calls.addAll(allCalls);
		} else {
			for (Calls calldetail : allCalls) {
			    // 'calldetail._Docname' contains 'callname' whether lowercase or uppercase
                if (calldetail._Docname.toLowerCase(Locale.getDefault()).contains(callname)){
			        // we add 'calldetail' to 'calls' according to its planned status
                    if(filterby.equals("planned")){
                        if(!isUnplanned(calldetail))
                            calls.add(calldetail);
                    }
                    else if(filterby.equals("unplanned")){
                        if(isUnplanned(calldetail))
                            calls.add(calldetail);
                    }
                    else
                        calls.add(calldetail);
			    }
			}
		}
		notifyDataSetChanged();
	}
	
	/** As getView reads the row: the first call of the _Parameter JSON array has isPlanned "No". */
	private boolean isUnplanned(Calls call) {
		List<CallJsonToSend> coll = gson.fromJson(call._Parameter, listType);
		return coll.get(0).getIsPlanned().equals("No");
	}

	@Override
	public int getCount() {
	    // Returns 1 when the list is empty, so a single placeholder row is shown. getView has to
	    // handle that case without indexing calls.
	    return calls.size() <= 0 ? 1 : calls.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null){
			vi = inflater.inflate(R.layout.list_row, null);
		}
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);// thumb image
		
		
   		TextView txtDocname = (TextView) vi.findViewById(R.id.title);// title
   		TextView txtParameter = (TextView) vi.findViewById(R.id.artist);// start and end time
   		TextView txtPlannedflag = (TextView) vi.findViewById(R.id.type);// planned flag
        TextView txtIssend = (TextView) vi.findViewById(R.id.duration);// send status

		// The placeholder row also switches sync off in a global flag, and any real row switches
		// it back on, so the flag follows what was last drawn.
		if (calls.size() <= 0) {
			AppHelper.syncEnabled = false;
	   		txtDocname.setText("No Data in Cache");
	   		txtParameter.setText("");
	   		txtPlannedflag.setText("");
            txtIssend.setText("");
	   		thumb_image.setVisibility(View.GONE);
		} else {
			AppHelper.syncEnabled = true;
			txtDocname.setText(calls.get(position)._Docname);
			txtParameter.setText("start time : " + (calls.get(position)._st) + " end time: " + calls.get(position)._et);
            txtIssend.setText("Is Send: " + calls.get(position)._issend);

            thumb_image.setVisibility(View.VISIBLE);

            // Any send status other than "UnExecuted" is shown in green.
            txtIssend.setTextColor(calls.get(position)._issend.toString().equals("UnExecuted")?Color.rgb(156, 26, 17):Color.rgb(30, 156, 17));

   			List<CallJsonToSend> coll = new ArrayList<>();
   			// _Parameter is parsed here as a JSON array of CallJsonToSend, as the filter's
   			// isUnplanned reads it. Only its first element decides the planned label, and an empty
   			// array throws.
   			coll = gson.fromJson(calls.get(position)._Parameter, listType);
   			txtPlannedflag.setText(((coll.get(0).getIsPlanned().equals("No"))?"UnPlanned":"Planned"));
   			txtPlannedflag.setTextColor((coll.get(0).getIsPlanned().equals("No"))?Color.rgb(156, 26, 17):Color.rgb(30, 156, 17));
   		}
		
		return vi;
	}

}
