/*
 * Checks that MD5.getMD5 reads a file's bytes and returns the digest as 32 lowercase hex digits,
 * using a file in a JUnit temporary folder that is removed after the test.
 */
package com.garvatec.upgrade.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class MD5Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5OfAFileIsLowerCaseHex() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5(file));
    }
}
