/*
 * Abstract contract for a paging container: subclasses report how many pages exist, create and
 * destroy a page object per position, tell which view belongs to which object, mark the primary
 * page and save or restore their state. Callers bracket a round of page changes with startUpdate
 * and finishUpdate on the same container.
 */
package app.pager.adapter;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Public and final so holders can register data-set observers on it; no method in this class
     * notifies them itself.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * 返回要呈现的数据集中视图的数量
     */
    public abstract int getCount();

    /**
     * 针对整个容器的回调
     */
    public abstract void startUpdate(ViewGroup container);

    /**
     * 为给定位置在容器中创建页面，并返回代表该页面的对象
     *
     * @param container 页面所在的容器
     * @param position  页面位置
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * 针对容器中给定位置页面对象的回调
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * 该视图是使用instantiateItem创建的，与之关联
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * 针对容器中给定位置页面对象的回调
     */
    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    /**
     * 针对整个容器的回调
     */
    public abstract void finishUpdate(ViewGroup container);

    /**
     * 此方法可以保存适配器所保存的当前视图的方法
     * 如果实现了此方法，就应该也要实现restoreState方法
     */
    public abstract Parcelable saveState();

    /**
     * 该方法用于恢复通过 saveState返回的状态
     *
     * @param state  返回的状态
     * @param loader 如果由适配器的持有者构造方法提供了ClassLoader，就是传递给你的Class对象
     */
    public abstract void restoreState(Parcelable state, ClassLoader loader);

    /**
     * 返回给定位置页面的标题
     */
    public abstract CharSequence getPageTitle(int position);
}
