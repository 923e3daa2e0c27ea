/*
 * Renders each dashboard card from a chart entry, where the entry's model string picks one of five
 * card layouts inside a single row view: table, progress bar, pie ring, small figure or column
 * chart. convert first hides all five cards through setAllGone, then shows and fills only the
 * matching one, so a recycled row never keeps a card from its earlier item. The table, pie and
 * column cards build a fresh nested RecyclerView adapter on each bind. The pie and progress cards
 * draw through SuperProgressView from lists of ProgressData segments. A model that matches no case
 * leaves every card hidden.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChartBean;
import com.nordelor.juzhen.android.bean.ChartColorBean;
import com.nordelor.juzhen.android.bean.ColumBean;
import com.nordelor.juzhen.android.utils.DpUtils;
import com.nordelor.juzhen.android.view.ProgressData;
import com.nordelor.juzhen.android.view.SuperProgressView;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends BaseQuickAdapter<ChartBean.ObjectBean.ObjBean, BaseViewHolder> {


    public ChartAdapter(int layoutResId) {
        super(layoutResId);
    }

    //饼图
    private ColorAdapter colorAdapter;


    private BarChart barChart;
    //x轴的文字
    private ArrayList<String> labelName = new ArrayList<>();
    // 饼图颜色
    private int[] mColorss = new int[]{0xFF28D196, 0xFF009BF3, 0xFFF23B51, 0xFFFA8235, 0xFFAF37F2, 0xFFFCC204};
    /**
     * These hex strings are parsed with Color.parseColor for the pie segments and passed unchanged
     * to the legend entries, and having six of them caps the pie at six drawn slices.
     */
    private String[] mColors = new String[]{"#FF28D196", "#FF009BF3", "#FFF23B51", "#FFFA8235", "#FFAF37F2", "#FFFCC204"};

    private int max = 0;


    @Override
    protected void convert(BaseViewHolder helper, ChartBean.ObjectBean.ObjBean item) {

        setAllGone(helper);

        Log.e("Aaa",item.getModel());

        // Switching on a String compares with equals, so the model must match each case exactly,
        // and a null model throws a NullPointerException here.
        switch (item.getModel()) {
            case "table":
                Log.e("table","table");
                // In this helper, setGone(id, true) makes the view visible and false hides it,
                // which is how setAllGone clears the cards.
                helper.setGone(R.id.card_table, true);

                // The three column titles come from the entry's tableHeader, so a table entry
                // needs that header or these calls throw.
                helper.setText(R.id.explain, item.getData().getTableHeader().getExplain());
                helper.setText(R.id.code,item.getData().getTableHeader().getCode());
                helper.setText(R.id.value,item.getData().getTableHeader().getValue());

                helper.setText(R.id.tv_table_name,item.getName());
                RecyclerView tableRecyclerView = helper.getView(R.id.recyclerview_table);
                tableRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A new TableAdapter and layout manager are attached on every bind, so the rows
                // replace those of any earlier item instead of adding to them.
                TableAdapter tableAdapter = new TableAdapter(R.layout.item_table);
                tableRecyclerView.setAdapter(tableAdapter);
                // alternate row background
                for (int i = 0; i <item.getData().getResultSetList().size(); i++) {
                    // Even indices get colorBg 1 and odd indices get 0, so rows 0, 1 and 2 get 1,
                    // 0 and 1. The flag is written into the result objects before TableAdapter
                    // receives them.
                    if(i%2==0){
                        item.getData().getResultSetList().get(i).setColorBg(1);
                    }else{
                        item.getData().getResultSetList().get(i).setColorBg(0);

                    }
                }
                tableAdapter.setNewData(item.getData().getResultSetList());



                break;


            case "progressBar":
                helper.setGone(R.id.card_porsses, true);

                // The raw value is shown with a "%" suffix, so the data is expected as a
                // percentage from 0 to 100.
                helper.setText(R.id.tv_progress_values,item.getData().getValue() + "%");



                helper.setText(R.id.t_poress_name, item.getName());

                // Dividing by 100 turns the percentage into a fraction of the ring, so 75 becomes
                // 0.75 and anything above 100 gives more than 1.
                float progress = item.getData().getValue() / 100f;


                SuperProgressView superProgressView = helper.getView(R.id.spv_proes);
                // The green value segment is added ahead of a full-length grey track segment, and
                // both go to setData in that order.
                ProgressData valueData = new ProgressData(progress, Color.parseColor("#28D196"), false);
                ProgressData trackData = new ProgressData(1f, Color.parseColor("#E8E8E8"), false);
                ArrayList<ProgressData> barDataList = new ArrayList<>();
                barDataList.add(valueData);
                barDataList.add(trackData);
                superProgressView.setData(barDataList);
                // The 16 dp stroke is converted to pixels through DpUtils for the current screen
                // density.
                superProgressView.setProgressWidth(DpUtils.dip2px(mContext, 16));

                break;


            case "pie":

                helper.setGone(R.id.card_pie, true);

                SuperProgressView progressView = helper.getView(R.id.spv);


                //数据颜色name
                List<ChartColorBean> labelNames = new ArrayList<>();

                helper.setText(R.id.t_pei_name, item.getName());


                ArrayList<ProgressData> progressDataList = new ArrayList<>();
                ArrayList<Float> values = new ArrayList<>();

                // total is the sum of all values and is the denominator for every slice's share.
                float total = 0;
                // values keeps each result as a float in list order, so values.get(i) lines up
                // with result i in the loop below.
                for (int i = 0; i < item.getData().getResultSetList().size(); i++) {
                    values.add((float) item.getData().getResultSetList().get(i).getValue());
                    total = total + item.getData().getResultSetList().get(i).getValue();
                }

                // Each segment is a cumulative end point: it starts at 1 and drops by the previous
                // slice's share. E.g. values 50, 30, 20 give 1.0, 0.5, 0.2. An all-zero set has no
                // shares: every slice reads 0% and the ring stays empty.
                float segmentEnd = total == 0 ? 0f : 1.0f;
                // Setting total to 1 only after segmentEnd has been chosen keeps the share and
                // percent divisions from dividing by zero.
                if (total == 0) total = 1;
                for (int i = 0; i < (item.getData().getResultSetList()).size(); i++) {


                    // Only the first six entries are drawn and labelled, one per colour in
                    // mColors. Later entries still count in the total.
                    if (i < 6) {

                        ChartColorBean colorBean = new ChartColorBean();
                        // percent is the share times 100 as a float string, so a value of 1 out of
                        // 3 gives "33.333332".
                        String percent = values.get(i) / total * 100 + "";
                        // The legend text is the explain text, two spaces, at most the first four
                        // characters of percent, then "%". For example, 33.333332 shows as
                        // "33.3%".
                        colorBean.setName(item.getData().getResultSetList().get(i).getExplain() + "  " + percent.substring(0, Math.min(4, percent.length())) + "%");
                        // Each legend colour uses the same index as its ring segment, so a legend
                        // entry and its slice always match.
                        colorBean.setColor(mColors[i]);
                        labelNames.add(colorBean);


                        if (i == 0) {

                            progressDataList.add(new ProgressData(segmentEnd, Color.parseColor(mColors[i]), true));

                        } else {
                            // This subtracts the previous slice's share. For values 2, 1 and 1
                            // with a total of 4, slice 1 ends at 1.0 − 0.5 = 0.5 and slice 2 ends
                            // at 0.5 − 0.25 = 0.25.
                            segmentEnd = segmentEnd - (values.get(i - 1) / total);
                            progressDataList.add(new ProgressData(segmentEnd, Color.parseColor(mColors[i]), true));


                        }
                    }

                }
                progressView.setData(progressDataList);
                progressView.setProgressWidth(DpUtils.dip2px(mContext, 16));


                RecyclerView colorRecyclerView = helper.getView(R.id.recyclerview_bottom);
                // The legend is laid out three entries to a row.
                colorRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // The colorAdapter field is overwritten on each pie bind, so it only ever holds
                // the adapter of the last pie card bound.
                colorAdapter = new ColorAdapter(R.layout.item_card_pei);
                colorRecyclerView.setAdapter(colorAdapter);
                colorAdapter.setNewData(labelNames);
                break;


            case "smallPiece":
                helper.setGone(R.id.card_small_piece, true);
                helper.setText(R.id.tv_piece_name, item.getName());


                helper.setText(R.id.small_num, item.getData().getInfo());
                helper.setText(R.id.small_name, item.getData().getExplain());

                break;


            case "column":
                helper.setGone(R.id.card_colum_name, true);
                helper.setText(R.id.tv_colum_name, item.getName());

                RecyclerView columnRecyclerView = helper.getView(R.id.recyclerview_zhu);
                columnRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ColumAdapter columAdapter = new ColumAdapter(R.layout.item_colum);
                columnRecyclerView.setAdapter(columAdapter);

                List<ColumBean> columBeans = new ArrayList<>();
                // When there is no data, the card stays visible with its title and an empty bar
                // list, and the axis-label list below is never set up.
                if (item.getData() == null) {
                    break;
                }

                // Bars are paired by index. explainList sets the count, and valueList must have at
                // least as many entries or get(i) throws.
                for (int i = 0; i < item.getData().getExplainList().size(); i++) {
                    ColumBean bean = new ColumBean();
                    bean.setExplain(item.getData().getExplainList().get(i));

                    bean.setValue(item.getData().getValueList().get(i)+"");
                    // Every bar receives the same max as a string, so ColumAdapter can scale each
                    // bar against one shared ceiling.
                    bean.setMax(item.getData().getMax() + "");

                    columBeans.add(bean);
                }




                columAdapter.setNewData(columBeans);

                RecyclerView numRecy = helper.getView(R.id.recyclerview_num);
                // Six columns hold the 0 label plus the five scaled labels in a single row.
                numRecy.setLayoutManager(new GridLayoutManager(mContext, 6));
                CoulmAdapter numAdapter = new CoulmAdapter(R.layout.item_coulm_num);
                numRecy.setAdapter(numAdapter);

                List<Integer> axisLabels = new ArrayList<>();
                axisLabels.add(0);

                // axis labels scaled to 1.3 times the maximum
                float max = item.getData().getMax();
                for (int i = 1; i <= 5; i++) {

                    // Each label is 1.3 × max / 5 × i, truncated to an int. A max of 100 gives 26,
                    // 52, 78, 104 and 130 after the leading 0.
                    int label = (int) (max * 1.3 / 5 * i);
                    axisLabels.add(label);

                }


                numAdapter.setNewData(axisLabels);
                break;





        }


    }


    /**
     * This must list every card container that a case can show, so any new model case needs its
     * card added here too.
     */
    private void setAllGone(BaseViewHolder helper) {

        helper.setGone(R.id.card_porsses, false);
        helper.setGone(R.id.card_pie, false);
        helper.setGone(R.id.card_table, false);
        helper.setGone(R.id.card_small_piece, false);
        helper.setGone(R.id.card_colum_name, false);
    }
}
