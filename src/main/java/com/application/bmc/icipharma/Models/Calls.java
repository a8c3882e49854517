/*
 * Holds one call row in public fields: _ter, _Parameter, _Docname, start and end strings _st and
 * _et, the _issend flag and an int _ID.
 */
package com.application.bmc.icipharma.Models;

public class Calls {
    public String _ter;
    public String _Parameter;
    public String _st;
    public String _et;
    /**
     * Stays 0 when the six-argument constructor is used; only the seven-argument one sets it.
     */
    public int _ID;
    public String _issend;
    public String _Docname;

    /**
     * Parameter order differs from field order, so positional calls must follow this list.
     */
    public Calls(int id, String ter, String Parameter, String Docname, String st, String et, String issend) {
        this._ter = ter;
        this._ID = id;
        this._Parameter = Parameter;
        this._Docname = Docname;
        this._st = st;
        this._et = et;
        this._issend = issend;
    }

    // constructor
    public Calls(String ter, String Parameter, String Docname, String st, String et, String issend) {
        this._ter = ter;
        this._Parameter = Parameter;
        this._Docname = Docname;
        this._st = st;
        this._et = et;
        this._issend = issend;
    }


}
