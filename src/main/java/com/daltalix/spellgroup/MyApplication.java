package com.daltalix.spellgroup;

import android.app.Application;

import com.daltalix.spellgroup.manager.MyUserManager;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.model.base.ExploreModle;
import com.daltalix.spellgroup.reponse.AreaList;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the signed-in user store and the server data the screens share while
 * the process lives (categories from the splash, the region tree, the home columns).
 */
public class MyApplication extends Application {

    /**
     * WeChat app id the pay screens register with.
     */
    public static final String WXappId = "wx0000000000000000";

    private static MyApplication instance;

    private MyUserManager mMyUserManager;
    private ExploreModle cats;
    private ArrayList<AreaList> listArea;
    private List<HomeModel.ResultBean.ColumnListBean> homes;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mMyUserManager = new MyUserManager(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public MyUserManager getMyUserManager() {
        return mMyUserManager;
    }

    public ExploreModle getCats() {
        return cats;
    }

    public void setCats(ExploreModle cats) {
        this.cats = cats;
    }

    public ArrayList<AreaList> getListArea() {
        return listArea;
    }

    public void setListArea(ArrayList<AreaList> listArea) {
        this.listArea = listArea;
    }

    public List<HomeModel.ResultBean.ColumnListBean> getHomes() {
        return homes;
    }

    public void setHomes(List<HomeModel.ResultBean.ColumnListBean> homes) {
        this.homes = homes;
    }
}
