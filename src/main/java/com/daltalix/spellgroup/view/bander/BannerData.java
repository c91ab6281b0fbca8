package com.daltalix.spellgroup.view.bander;

/**
 *
 * 这里你集成这个类后可以根据你的数据类型来设置数据
* 因为BannerAdapter 没有设置data所有，所有这里可以可以由你决定数据返回的类型
 *
 */
public abstract class BannerData {
}
