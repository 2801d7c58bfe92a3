/*
 * Merges the legend items of all data views into one group. getLegendItems takes the superclass's
 * list of per-view item lists and copies each non-title item, in view order, into a new list. It
 * then empties the original list and stores the merged list as its only entry.
 */
package com.st.ccam.framework.report.klg_implementation;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLegendManager;
import com.klg.jclass.util.legend.JCLegendItem;

import java.awt.FontMetrics;
import java.util.List;
import java.util.Vector;

/**
 * KlgChartLegendManager: Merges the legend items of all data views into a
 * single list, leaving out the title items.
 */
public class KlgChartLegendManager extends JCChartLegendManager {
    
    KlgChartLegendManager(JCChart chart) {
        super(chart);
    }
    
    public List getLegendItems(FontMetrics fm) {
        List itemList = super.getLegendItems(fm);
        List myLegendView = new Vector();
        for (int i=0; i < itemList.size() ; i++) {
            List viewItems = (List) itemList.get(i);
            for(int j=0 ; j< viewItems.size(); j++) {
                JCLegendItem thisItem = (JCLegendItem)viewItems.get(j);
                if (!isTitleItem(thisItem)) {
                    myLegendView.add(thisItem);
                }
            }
        }
        // The superclass's own list object is reused and returned, now holding exactly one
        // element.
        itemList.clear();
        itemList.add(myLegendView);
        return itemList;
    }
}
