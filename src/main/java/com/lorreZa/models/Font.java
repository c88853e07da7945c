package com.lorreZa.models;

/**
 * A font shipped under assets/fonts/.
 */
public class Font {
    private final String file;

    public Font(String file) {
        this.file = file;
    }

    /**
     * The file name under assets/fonts/.
     */
    public String getFile() {
        return file;
    }
}
