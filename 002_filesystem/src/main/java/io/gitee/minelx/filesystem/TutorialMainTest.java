package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;

import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;

public class TutorialMainTest {
    public static void main(String[] args) {
        FileSystem fsA = FileSystems.getFileSystem(URI.create("file:///"));
        FileSystem fsDefault = FileSystems.getDefault();
        java.nio.file.Path path1 = fsA.getPath("/dirName", "file.txt");
        java.nio.file.Path path2 = fsDefault.getPath("/dirName", "file.txt");
        System.out.println("firstPath = " + path1);
        System.out.println("secondPath = " + path2);
        System.out.println("firstPath.equals(secondPath) = " + path1.equals(path2));

        Directory esDirectory = FS.of(fsA)
                .locate()
                .dir("home", OpenPolicy.EXISTS)
                .child()
                .dir("es", OpenPolicy.EXISTS);
        System.out.println("a = " + esDirectory);
    }
}
