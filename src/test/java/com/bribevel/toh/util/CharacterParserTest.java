package com.bribevel.toh.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterParserTest {

    @Test
    public void spellsChineseInPinyinAndKeepsOtherCharacters() {
        // The A-Z station list files a station under the first letter of this spelling.
        assertEquals("zhongshanzhan", CharacterParser.getInstance().getSelling("中山站"));
        assertEquals("1haomatou", CharacterParser.getInstance().getSelling("1号码头"));
    }
}
