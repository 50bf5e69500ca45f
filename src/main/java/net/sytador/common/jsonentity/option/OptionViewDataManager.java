/*
 * Holds the option-selection state for one goods page and turns it into arguments for script calls
 * made through OptionDrawer.JavascriptExecutor. Gson parses JSON strings into OptionViewData,
 * which lists inventory, normal and text options, and later JSON responses patch that object in
 * place. As the user picks, inventory choices collect in a list ordered by level, normal choices
 * in an array sized to the normal option list, and text values in AddMultiOptionData.
 * sendAddMultiOptionData checks that all three are complete, joins each group with "$$", escapes
 * and quotes each value, calls the executor, then starts a new request. setOptionViewData must run
 * first, since many methods read mOptionViewData without a null check.
 */
package net.sytador.common.jsonentity.option;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.Log.QLog;

public class OptionViewDataManager {

    /**
     * Separator placed between per-level values in the joined fields, and appended after each
     * non-empty selection field at send time.
     */
    private static final String DIVIDER = "$$";

    private OptionViewData mOptionViewData;
    private OptionInitData mOptionInventoryData;
    private SelectInventoryData mSelectInventoryData;
    private AddMultiOptionData mAddMultiOptionData;
    /**
     * One slot per normal option, indexed like the normal option list; a null slot means that
     * option is not chosen yet.
     */
    private AddMultiOptionNormalData[] mNormalData;
    /**
     * Chosen inventory options in level order, index 0 holding the first level; replacing a level
     * drops every deeper pick.
     */
    private ArrayList<AddMultiInventoryOptionData> mInventoryData;

    private String mCurrentPageGoodsCode = "";

    public String getCurrentPageGoodsCode() {
        return mCurrentPageGoodsCode;
    }

    public void setCurrentPageGoodsCode(String goodsCode) {
        mCurrentPageGoodsCode = goodsCode;
    }

    /**
     * setAddMultiOptionData runs first so mSelectInventoryData and mAddMultiOptionData exist
     * before any send; the quantity it carries over is null here.
     */
    public OptionViewDataManager() {
        setAddMultiOptionData();
        mInventoryData = new ArrayList<>();
    }

    /**
     * Counts inventory plus normal option entries; a NullPointerException follows if view data is
     * not set or either list is null.
     */
    public int getSize() {
        return mOptionViewData.getInventoryDataList().size() + mOptionViewData.getOptionDataList().size();
    }

    public OptionViewData getOptionViewData() {
        return mOptionViewData;
    }

    /**
     * Replaces the whole view data and, when normal options exist, allocates a new all-null slot
     * array of that size; otherwise mNormalData is left as it was.
     */
    public void setOptionViewData(String json) {
        Gson gson = new Gson();
        mOptionViewData = gson.fromJson(json, OptionViewData.class);
        if (mOptionViewData.getOptionDataList() != null && mOptionViewData.getOptionDataList().size() > 0) {
            mNormalData = new AddMultiOptionNormalData[mOptionViewData.getOptionDataList().size()];
        }
    }

    /**
     * Copies only the selected-option count, text and list, plus the qty data, from the parsed
     * response into the current view data. Nothing changes when no view data is loaded or the
     * response has no multi-option block.
     */
    public void setQtySelectedOptionData(String json) {
        Gson gson = new Gson();
        OptionViewData data = gson.fromJson(json, OptionViewData.class);
        OptionViewData.MultiOptionData selectData = data.getMultiOptionData();
        if (mOptionViewData != null && selectData != null) {
            OptionViewData.MultiOptionData prevData = mOptionViewData.getMultiOptionData();
            if (prevData != null) {
            // The count is stored as a string, so the int from the response is converted.
            prevData.setSelectedOptionCnt(Integer.toString(selectData.getSelectedOptionCnt()));
            prevData.setSelectedOptionText(selectData.getSelectedOptionText());
            prevData.setSelectedOptionList(selectData.getSelectedOptionList());
            }
            mOptionViewData.setQtyData(data.getQtyData());
        }
    }

    /**
     * Applies a quantity change only when the response result is the exact string "true": every
     * selected option whose index equals the response index gets its price and quantity replaced,
     * so duplicate indexes are all updated.
     */
    public void setChangeQtySelectedData(String json) {
        Gson gson = new Gson();
        OptionViewData.ChangeSelectedQty selectedQty = gson.fromJson(json, OptionViewData.ChangeSelectedQty.class);

        if (selectedQty != null && "true".equals(selectedQty.getResult())) {
            if (mOptionViewData.getMultiOptionData() != null && mOptionViewData.getMultiOptionData().getSelectedOptionList() != null) {
                for (OptionViewData.SelectedOptionData data : mOptionViewData.getMultiOptionData().getSelectedOptionList()) {
                    int index = data.getIndex();
                    if (index == selectedQty.getIndex()) {
                        data.setPrice(selectedQty.getPrice());
                        data.setQty(selectedQty.getQty());
                    }
                }
            }
        }
    }

    /**
     * Level of the final inventory entry; an empty list throws IndexOutOfBoundsException.
     */
    public int getLastLevel() {
        return mOptionViewData.getInventoryDataList().get(mOptionViewData.getInventoryDataList().size() - 1).getLevel();
    }

    public OptionInitData getOptionInventoryData() {
        return mOptionInventoryData;
    }

    /**
     * Level of the final normal option entry; an empty list throws IndexOutOfBoundsException.
     */
    public int getLastOptionLevel() {
        return mOptionViewData.getOptionDataList().get(mOptionViewData.getOptionDataList().size() - 1).getLevel();
    }

    /**
     * Linear search returning the first normal option at the given level, or null when none
     * matches.
     */
    public OptionInitData getOptionData(int level) {
        for (OptionInitData data : mOptionViewData.getOptionDataList()) {
            if (level == data.getLevel()) {
                return data;
            }
        }
        return null;
    }

    /**
     * Stores the parsed data for the next inventory level, then copies its image flag and detail
     * list onto the existing inventory entry one level lower; a response at level 2 fills the
     * entry at level 1. Only the first match is updated, and with no match the list is unchanged.
     */
    public void setNextOptionInventoryData(String json) {
        Gson gson = new Gson();
        mOptionInventoryData = gson.fromJson(json, OptionInitData.class);
        for (OptionInitData data : getOptionViewData().getInventoryDataList()) {
            if (data.getLevel() == mOptionInventoryData.getLevel() - 1) {
                data.setImageYN(mOptionInventoryData.getImageYN());
                data.setOptionDatailList(mOptionInventoryData.getOptionDatailList());
                break;
            }
        }
    }

    public SelectInventoryData getSelectInventoryData() {
        return mSelectInventoryData;
    }

    /**
     * Records the pick at a zero-based level and clears every deeper pick, so choosing level 1
     * after level 3 leaves values 3 and 4 null. The stored level is one higher: level 0 becomes 1.
     * A level outside 0 to 3 only changes the stored level. With a null executor only the state is
     * updated.
     */
    public void sendSelectInventoryData(int level, String selectValue, OptionDrawer.JavascriptExecutor executor) {
        mSelectInventoryData.setLevel(level + 1);
        switch (level) {
            case 0:
                mSelectInventoryData.setSelValue1(selectValue);
                mSelectInventoryData.setSelValue2(null);
                mSelectInventoryData.setSelValue3(null);
                mSelectInventoryData.setSelValue4(null);
                break;
            case 1:
                mSelectInventoryData.setSelValue2(selectValue);
                mSelectInventoryData.setSelValue3(null);
                mSelectInventoryData.setSelValue4(null);
                break;
            case 2:
                mSelectInventoryData.setSelValue3(selectValue);
                mSelectInventoryData.setSelValue4(null);
                break;
            case 3:
                mSelectInventoryData.setSelValue4(selectValue);
                break;
        }
        if (executor != null) {
            executor.sendSelInventoryData(Integer.toString(mSelectInventoryData.getLevel()),
                    mSelectInventoryData.getSelValue1(),
                    mSelectInventoryData.getSelValue2(),
                    mSelectInventoryData.getSelValue3(),
                    mSelectInventoryData.getSelValue4());
        }
    }

    public AddMultiOptionData getAddMultiOptionData() {
        return mAddMultiOptionData;
    }

    /**
     * Starts a fresh inventory selection and a fresh add request while keeping the previous
     * request's quantity, so quantity survives both a send and a reset.
     */
    public void setAddMultiOptionData() {
        mSelectInventoryData = new SelectInventoryData();
        String qty = mAddMultiOptionData != null ? mAddMultiOptionData.getQty() : null;
        mAddMultiOptionData = new AddMultiOptionData();
        mAddMultiOptionData.setQty(qty);
    }

    /**
     * Returns false without calling the executor when fewer inventory levels are chosen than the
     * inventory list holds, when any normal slot is empty, or when text options are incomplete. On
     * success it fills the request, logs it, passes it to the executor and starts a new request
     * with the same quantity; the executor must not be null here.
     */
    public boolean sendAddMultiOptionData(OptionDrawer.JavascriptExecutor executor) {
        if (mOptionViewData.getInventoryDataList().size() > mInventoryData.size()) {
            return false;
        }
        if (!isFullNormalOption()) {
            return false;
        }
        if (!mAddMultiOptionData.isTextOptionFull()) {
            return false;
        }

        // empty price slots for every level before the last one
        String inventoryPrice = "";
        // Each value is handed to its setter with "$$" in front for every index after the first.
        // Only the last level's price is kept: with three levels whose last price is "1000.0", the
        // price field becomes "$$$$1000.0", and with one level it is "1000.0".
        for (int i = 0; i < mInventoryData.size(); i++) {
            AddMultiInventoryOptionData data = mInventoryData.get(i);
            mAddMultiOptionData.setInventorySeqNo(data.getSeqNo());
            mAddMultiOptionData.setInventoryInfoName(addDollarString(i, data.getSelName()));
            mAddMultiOptionData.setInventoryInfoValue(addDollarString(i, data.getSelValue()));
            mAddMultiOptionData.setInventoryInfoText(addDollarString(i, data.getSetText()));
            if (i < mInventoryData.size() - 1) {
                inventoryPrice = inventoryPrice + addDollarString(i, "");
            } else {
                mAddMultiOptionData.setInventoryInfoPrice(inventoryPrice + addDollarString(i, data.getSelPrice()));
            }
        }

        // No slot is null here because isFullNormalOption already passed.
        if (mNormalData != null) {
            for (int i = 0; i < mNormalData.length; i++) {
                AddMultiOptionNormalData data = mNormalData[i];
                mAddMultiOptionData.setSelInfoName(addDollarString(i, data.getSelName()));
                mAddMultiOptionData.setSelInfoValue(addDollarString(i, data.getSelNo()));
                mAddMultiOptionData.setSelInfoPrice(addDollarString(i, data.getSelPrice()));
                mAddMultiOptionData.setSelInfoText(addDollarString(i, data.getSetClientValue()));
            }
        }

        // Text option numbers and client names are passed per index; the text option list must be
        // non-null.
        for (int i = 0; i < mOptionViewData.getTextOptionDataList().size(); i++) {
            OptionInitData data = mOptionViewData.getTextOptionDataList().get(i);
            mAddMultiOptionData.setSelNoT(addDollarString(i, data.getSelNo()));
            mAddMultiOptionData.setSelNameT(addDollarString(i, data.getSelClientName()));
        }

        // The log line uses the same arguments as the executor call below, so debug output shows
        // exactly what is sent.
        QLog.d("OptionView", String.format("AddMultiOption(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                mAddMultiOptionData.getQty(),
                getParamString(mAddMultiOptionData.getCouponNo()),
                getParamString(mAddMultiOptionData.getInventorySeqNo()),
                getParamString(mAddMultiOptionData.getInventoryInfoName()),
                getParamString(mAddMultiOptionData.getInventoryInfoValue()),
                getParamString(mAddMultiOptionData.getInventoryInfoText()),
                getParamString(mAddMultiOptionData.getInventoryInfoPrice()),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoName()) ? mAddMultiOptionData.getSelInfoName() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoName()) ? mAddMultiOptionData.getSelInfoValue() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoPrice()) ? mAddMultiOptionData.getSelInfoPrice() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoText()) ? mAddMultiOptionData.getSelInfoText() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelNoT()) ? mAddMultiOptionData.getSelNoT() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelNameT()) ? mAddMultiOptionData.getSelNameT() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelValueT()) ? mAddMultiOptionData.getSelValueT() + DIVIDER : "")));

        // qty goes through raw and unquoted; every other argument is a single-quoted escaped
        // literal. A selection field whose checked field is non-empty gets a trailing "$$", so a
        // selInfoPrice of "0.0$$500.0" is sent as '0.0$$500.0$$'.
        executor.addMultiOption(
                mAddMultiOptionData.getQty(),
                getParamString(mAddMultiOptionData.getCouponNo()),
                getParamString(mAddMultiOptionData.getInventorySeqNo()),
                getParamString(mAddMultiOptionData.getInventoryInfoName()),
                getParamString(mAddMultiOptionData.getInventoryInfoValue()),
                getParamString(mAddMultiOptionData.getInventoryInfoText()),
                getParamString(mAddMultiOptionData.getInventoryInfoPrice()),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoName()) ? mAddMultiOptionData.getSelInfoName() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoName()) ? mAddMultiOptionData.getSelInfoValue() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoPrice()) ? mAddMultiOptionData.getSelInfoPrice() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelInfoText()) ? mAddMultiOptionData.getSelInfoText() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelNoT()) ? mAddMultiOptionData.getSelNoT() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelNameT()) ? mAddMultiOptionData.getSelNameT() + DIVIDER : ""),
                getParamString(!TextUtils.isEmpty(mAddMultiOptionData.getSelValueT()) ? mAddMultiOptionData.getSelValueT() + DIVIDER : "")
        );
        // Only the request and inventory selection are renewed here; the inventory list and normal
        // slots keep their picks.
        setAddMultiOptionData();
        return true;
    }

    /**
     * Stops at the first null slot.
     */
    private boolean isFullNormalOption() {
        /**
         * mNormalData가 null일 경우는 일반 옵션이 존재하지 않을 때
         */
        if (mNormalData != null) {
            for (AddMultiOptionNormalData data : mNormalData) {
                if (data == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears the whole selection: a new request that keeps qty, an empty inventory list, and fresh
     * null slots when normal options exist.
     */
    public void resetSendAddMultiOptionData() {
        setAddMultiOptionData();
        mInventoryData = new ArrayList<>();

        if (mOptionViewData != null && mOptionViewData.getOptionDataList() != null && mOptionViewData.getOptionDataList().size() > 0) {
            mNormalData = new AddMultiOptionNormalData[mOptionViewData.getOptionDataList().size()];
        }
    }

    /**
     * Index 0 returns the value unchanged, later indexes get a "$$" prefix: (0, "A") gives "A",
     * (2, "C") gives "$$C".
     */
    private String addDollarString(int index, String value) {
        if (index > 0) {
            return DIVIDER + value;
        } else {
            return value;
        }
    }

    private String getParamString(String value) {
        if (!TextUtils.isEmpty(value)) {
            return String.format("'%s'", escapeScriptString(value));

        } else {
            return "''";
        }
    }

    private String escapeScriptString(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '%'
                    || c < 0x20 || c == 0x7F || c == 0x2028 || c == 0x2029) {
                // Locale.US keeps the hex digits ASCII whatever the device locale.
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * When a pick already exists at this level, it is replaced and all deeper picks are dropped;
     * otherwise the pick is appended at the end, which matches optionLevel only when levels are
     * filled in order. The price is stored via Double.toString, so 500 becomes "500.0".
     */
    public void setAddMultiInventoryData(int optionLevel, String parentValue, OptionDetailData data) {
        if (mInventoryData.size() >= optionLevel + 1) {
            mInventoryData.set(optionLevel, new AddMultiInventoryOptionData(data.getSelNo(), parentValue, data.getSelValue(), data.getSelText(), Double.toString(data.getSelPrice())));
            removeAddMultiInventoryData(optionLevel + 1);
        } else {
            mInventoryData.add(new AddMultiInventoryOptionData(data.getSelNo(), parentValue, data.getSelValue(), data.getSelText(), Double.toString(data.getSelPrice())));
        }
    }

    /**
     * Fills one normal slot; throws when mNormalData is null or index is outside the array.
     */
    public void setAddMultiOptionData(int index, String optionText, OptionDetailData data) {
        mNormalData[index] = new AddMultiOptionNormalData(optionText, data.getSelNo(), Double.toString(data.getSelPrice()), data.getSelClientValue());
    }

    /**
     * Removes from the end downward so indexes stay valid; level 0 empties the list, and a level
     * at or past the size removes nothing.
     */
    public void removeAddMultiInventoryData(int level) {
        for (int i = mInventoryData.size() - 1; i >= level; i--) {
            mInventoryData.remove(i);
        }
    }

    /**
     * An empty slot makes sendAddMultiOptionData return false until it is filled again.
     */
    public void removeAddMultiOptionData(int index) {
        mNormalData[index] = null;
    }

    /**
     * Marks text options full, clears earlier values, then adds each value in order; the first
     * null or empty value marks them not full and stops, keeping the values added before it. An
     * empty list counts as full.
     */
    public void setAddMultiTextOptionData(ArrayList<String> selValueTList) {
        mAddMultiOptionData.setTextOptionFull(true);
        mAddMultiOptionData.resetSelValueT();
        for (String value : selValueTList) {
            if (TextUtils.isEmpty(value)) {
                mAddMultiOptionData.setTextOptionFull(false);
                break;
            } else {
                mAddMultiOptionData.setSelValueT(value);
            }
        }
    }
}
