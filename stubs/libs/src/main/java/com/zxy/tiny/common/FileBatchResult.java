// Stand-in for Tiny's FileBatchResult (not served): the compressed files, in the order given.
package com.zxy.tiny.common;

public class FileBatchResult {
    public boolean success;
    public String[] outfiles;
    public Throwable throwable;
}
