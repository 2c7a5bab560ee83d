/*
 * Supplies month pages to a pager and reuses MonthView instances. Pages removed in destroyItem
 * join a queue that instantiateItem takes from before it creates new views. Each page is set up
 * from attrsBean and the style values, so setAttrsBean and setStyle must be called before the
 * pager asks for pages. activeViews maps each live position to its view for outside lookup.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.MonthView;

import java.util.LinkedList;

public class MonthPagerAdapter extends BasePagerAdapter {
    public int                   pageCount;
    public LinkedList<MonthView> recycledViews = new LinkedList<>();
    public SparseArray<MonthView> activeViews  = new SparseArray<>();

    public MonthPagerAdapter(int pageCount) {
        this.pageCount = pageCount;
    }


    @Override public int getCount() {
        return pageCount;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so the keys are compared by
        // identity.
        return view == object;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        MonthView monthView = (MonthView) object;
        container.removeView(monthView);
        // The view goes to the back of the queue, and instantiateItem takes from the front.
        recycledViews.addLast(monthView);
        activeViews.remove(position);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        MonthView monthView ;
        if (recycledViews.isEmpty()){
          monthView = new MonthView(container.getContext());
        }else {
          monthView = recycledViews.removeFirst();
        }
        //设置好年月数据
        int[] yearMonth = CalendarUtils
            .getYearMonth(position, attrsBean.getRange()[0], attrsBean.getRange()[1]);

        //传递属性
        monthView.setAttrsBean(attrsBean);
        monthView.k(style,styleBean);

        //子视图数量
        int dayCount = MonthUtils.getRowCount(yearMonth[0], yearMonth[1]);
        monthView.h(
            CalendarUtils
                .getDayOffset(yearMonth[0], yearMonth[1], attrsBean.getFirstDayOfWeek()),
            dayCount);

        activeViews.put(position, monthView);
        container.addView(monthView);
        return monthView;
    }

    public SparseArray<MonthView> getActiveViews() {
        return activeViews;
    }

    public void setAttrsBean(AttrsBean attrsBean){
        this.attrsBean = attrsBean;
    }

    public AttrsBean attrsBean;

    public void setStyle(int style,Style styleBean) {
        this.style = style;
        this.styleBean = styleBean;
    }

    public Style styleBean;

    public int style;
}
