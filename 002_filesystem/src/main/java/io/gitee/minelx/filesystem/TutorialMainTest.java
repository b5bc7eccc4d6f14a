/*
 * Demonstrates that NIO paths obtained from the file-URI file system and from the default file
 * system compare as equal. It then walks to directory "es" inside "home" through the library,
 * requiring both to exist.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;

import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;

public class TutorialMainTest {
    public static void main(String[] args) {
        FileSystem fsOfFileUri = FileSystems.getFileSystem(URI.create("file:///"));
        FileSystem fsDefault = FileSystems.getDefault();
        java.nio.file.Path firstPath = fsOfFileUri.getPath("/dirName", "file.txt");
        java.nio.file.Path secondPath = fsDefault.getPath("/dirName", "file.txt");
        System.out.println("firstPath = " + firstPath);
        System.out.println("secondPath = " + secondPath);
        System.out.println("firstPath.equals(secondPath) = " + firstPath.equals(secondPath));

        // EXISTS is used at both steps: if "home" or "es" is missing or is not a directory,
        // IllegalArgumentException is thrown.
        Directory esDirectory = FS.of(fsOfFileUri)
                .locate()
                .dir("home", OpenPolicy.EXISTS)
                .child()
                .dir("es", OpenPolicy.EXISTS);
        System.out.println("a = " + esDirectory);
    }
}
