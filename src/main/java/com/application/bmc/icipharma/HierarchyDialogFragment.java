/*
 * Dialog fragment for picking a doctor by walking a team hierarchy loaded from the shared
 * SqliteDataStore. onCreateView fills the hierarchyLvl3 spinner with the top level, and that
 * spinner's selection listener loads the next level. A tap on the list leads to a confirmation
 * that copies the chosen doctor into ManagersExecutionActivity. Its fields are public because
 * those listener classes read and replace its lists, spinners and adapter directly. Back key,
 * outside touch and cancel are all blocked, so it closes only through the close button or a
 * confirmed choice.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;
import com.application.bmc.icipharma.CustomSpinner.CustomSearchableSpinner;
import com.application.bmc.icipharma.Models.BmDocData;
import com.application.bmc.icipharma.Models.BmHeirarchyData;
import com.application.bmc.icipharma.Models.BmTeamAllData;
import com.application.bmc.icipharma.data.SqliteDataStore;

import java.util.ArrayList;

public final class HierarchyDialogFragment extends DialogFragment implements View.OnClickListener {

    public ProgressDialog progressDialog;
    /**
     * doctorSpinner holds the division list loaded here; regionSpinner is filled by
     * HierarchyLevelSelectionListener, and the listeners also reset subRegionSpinner and
     * territorySpinner.
     */
    public CustomSearchableSpinner doctorSpinner,regionSpinner,subRegionSpinner,territorySpinner;
    public ListView hierarchyList;
    public SqliteDataStore dataManager;
    /**
     * The field is static; it is set in onCreateView and read in onResume, which the fragment
     * lifecycle runs later.
     */
    public static DisplayMetrics screenMetrics;
    public SharedPreferences prefs;
    public View rootView;

    public ImageView closeButton;
    public ArrayList<BmDocData> doctorList;
    public ArrayList<BmDocData> regionDoctorList;
    public ArrayList<BmDocData> subRegionDoctorList;
    public ArrayList<BmDocData> territoryDoctorList;

    /**
     * These are raw lists of strings kept in pairs. Index i of an ids list matches index i of its
     * names list, and index 0 holds placeholder text, so list positions equal spinner positions.
     */
    public ArrayList levelIds=new ArrayList();
    public ArrayList levelNames=new ArrayList();
    public ArrayList regionIds=new ArrayList();
    public ArrayList regionNames=new ArrayList();
    public ArrayList subRegionIds=new ArrayList();
    public ArrayList subRegionNames=new ArrayList();
    public ArrayList territoryIds=new ArrayList();
    public ArrayList territoryNames=new ArrayList();
    public ArrayList doctorNames=new ArrayList();

    /**
     * HierarchyLevelSelectionListener toggles this flag to tell the first placeholder selection,
     * reported when an adapter is attached, from later ones.
     */
    public boolean isInitialSelection=false;
    public boolean isRegionLoaded=false;
    public boolean isSubRegionLoaded=false;
    public boolean isTerritoryLoaded=false;

    /**
     * This is the adapter currently on hierarchyList. HierarchyDoctorConfirmListener reads its
     * doctors by clicked position, and the level listener replaces it or clears it.
     */
    public DoctorListAdapter hierarchyAdapter;

    public HierarchyDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no title, cancellation off and the key listener consuming back, the dialog stays
        // open until it is dismissed in code.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new HierarchyKeyListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frag_hierarchy, container, false);
        dataManager=MainApplication.dataStore;
        prefs=getActivity().getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        screenMetrics=getResources().getDisplayMetrics();
        closeButton=(ImageView)rootView.findViewById(R.id.closebtn);
        CustomSearchableSpinner level1Spinner=(CustomSearchableSpinner)rootView.findViewById(R.id.hierarchyLvl1);
        CustomSearchableSpinner level2Spinner=(CustomSearchableSpinner)rootView.findViewById(R.id.hierarchyLvl2);
        doctorSpinner=(CustomSearchableSpinner)rootView.findViewById(R.id.hierarchyLvl3);
        regionSpinner=(CustomSearchableSpinner)rootView.findViewById(R.id.hierarchyLvl4);
        subRegionSpinner=(CustomSearchableSpinner)rootView.findViewById(R.id.hierarchyLvl5);
        territorySpinner=(CustomSearchableSpinner)rootView.findViewById(R.id.hierarchyLvl6);
        hierarchyList=(ListView)rootView.findViewById(R.id.list);

        hierarchyList.setOnItemClickListener(new HierarchyItemClickListener(this));


        closeButton.setOnClickListener(this);


        // The lists are recreated so that a repeated onCreateView starts again from the
        // placeholder alone.
        levelIds=new ArrayList();
        levelNames=new ArrayList();
        levelIds.add(0, "Select Division");
        levelNames.add(0, "Select Division");
        dataManager.openDatabase();
        // The top level is requested with -1 as the second argument, where the selection listener
        // later passes a parsed level id. The database is open only for this call.
        ArrayList<BmTeamAllData> hierarchyData=dataManager.loadTeamHierarchy(3,-1);
        dataManager.close();
        // The levels of every returned team record are appended in order, so levelIds and
        // levelNames grow in step after the placeholder.
        for(int i=0;i<hierarchyData.size();i++)
        {
            BmTeamAllData bm=hierarchyData.get(i);
            ArrayList<BmHeirarchyData> bml=bm.getBmHeirarchyDataArrayList();
            // A fresh empty doctor list and adapter are made for each record, and the adapter from
            // the last record is the one left on the list. With no records, hierarchyAdapter stays
            // unset.
            doctorList=new ArrayList<BmDocData>();
            for(int k=0;k<bml.size();k++)
            {
                levelIds.add(bml.get(k).getLevelId());
                levelNames.add(bml.get(k).getLevelName());
            }
            hierarchyAdapter=new DoctorListAdapter(getActivity(), doctorList);
            hierarchyList.setAdapter(hierarchyAdapter);
        }

        // The spinner shows levelNames, while the selection listener parses levelIds at the same
        // position.
        ArrayAdapter<String> dataAdapter=new ArrayAdapter<>(getActivity(),android.R.layout.simple_dropdown_item_1line,levelNames);
        doctorSpinner.setPrompt("Select Doctor");
        doctorSpinner.setAdapter(dataAdapter);
        doctorSpinner.setOnItemSelectedListener(new HierarchyLevelSelectionListener(this));

        // The window fills the screen here; onResume then narrows its width.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.closebtn:
                // radioKol is a static field of ManagersExecutionActivity and must already be set
                // when the close button is pressed.
                ManagersExecutionActivity.radioKol.setChecked(true);
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Store access variables for window
        int width=(int)(screenMetrics.widthPixels*0.90);
        Window window=getDialog().getWindow();

        // Set the width and height for the layout parameters
        // This will bet the width and height of popup
        window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);

        // Set layout gravity
        window.setGravity(Gravity.CENTER);
    }

}
