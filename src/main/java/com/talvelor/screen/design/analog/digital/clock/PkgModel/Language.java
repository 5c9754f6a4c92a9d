package com.talvelor.screen.design.analog.digital.clock.PkgModel;

/**
 * One row of the language list: its code (stored as lang_code), shown name, flag and whether it
 * is the chosen one.
 */
public class Language {
    public final String code;
    public final String name;
    public final int flagRes;
    public boolean isSelected;

    public Language(String code, String name, int flagRes, boolean isSelected) {
        this.code = code;
        this.name = name;
        this.flagRes = flagRes;
        this.isSelected = isSelected;
    }
}
