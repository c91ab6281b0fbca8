/*
 * Serializable holder of a list of Directory entries, one Cat under the name directory2, and a
 * paged list of Good items; despite its name, directory2 is a single Cat, not a Directory list.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class HaiTao implements Serializable{
    private List<Directory> directory;
    private Cat directory2;
    private PageData<List<Good>> goods;

    public PageData<List<Good>> getGoods() {
        return goods;
    }

    public void setGoods(PageData<List<Good>> goods) {
        this.goods = goods;
    }

    public List<Directory> getDirectory() {
        return directory;
    }

    public void setDirectory(List<Directory> directory) {
        this.directory = directory;
    }

    public Cat getDirectory2() {
        return directory2;
    }

    public void setDirectory2(Cat directory2) {
        this.directory2 = directory2;
    }
}
