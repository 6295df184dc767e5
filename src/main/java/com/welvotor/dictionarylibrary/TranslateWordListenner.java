package com.welvotor.dictionarylibrary;

/** Told of a word to look up, e.g. one tapped in a translation. */
public interface TranslateWordListenner {
    /**
     * From CustomSpanWordUtils, the word arrives with its case and apostrophes as shown.
     */
    void translateWord(String word);
}
