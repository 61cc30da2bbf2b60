/*
 * Holds the outcome of one pick; only path is set by the shown code, and name keeps its empty
 * default because it has no setter.
 */
package cyrabex.wxshop.photo;

public final class PhotoResult {
    private String name = "";
    private String path = "";
    private String extra = null;
    
    public final String getName() {
        return name;
    }
    
    public final void setPath(String path) {
        this.path = path;
    }
    
    public final String getPath() {
        return path;
    }
    
    @Override
    public final boolean equals(Object obj) {
        // Two results are equal when both name and path match; any other type falls back to
        // identity comparison.
        if (obj instanceof PhotoResult) {
            return name.equals(((PhotoResult) obj).name)
                    && path.equals(((PhotoResult) obj).path);
        } else {
            return super.equals(obj);
        }
    }
    
    @Override
    public final String toString() {
        return "file path is : " + path;
    }
}
