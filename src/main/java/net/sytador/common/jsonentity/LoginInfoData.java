/*
 * Carries the signed-in member's profile as parsed by Gson, and turns raw strings into values the
 * app can use directly. Several getters turn null or empty text into "", while others return the
 * raw field, which may be null. Y/N text flags are exposed through boolean checks, and custType
 * decides seller status, which in turn selects the profile image.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LoginInfoData {

    @SerializedName("login_id")
    private String userId;

    @SerializedName("cust_nm")
    private String userName;

    @SerializedName("email")
    private String userEmail;

    @SerializedName("gender")
    private String gender;

    /**
     * A primitive field, so an absent is_adult key leaves it false.
     */
    @SerializedName("is_adult")
    private boolean isAdult;

    @SerializedName("buyer_gr")
    private String grade;

    @SerializedName("member_kind")
    private String memberKind;

    @SerializedName("prime_club_yn")
    private String isPrimeClub;

    @SerializedName("cust_img_path")
    private String profileImgPath;

    @SerializedName("qcoin_address")
    private String qcoinAddress;

    @SerializedName("open_affiliate_code")
    private String openAffiliateCode;

    @SerializedName("cust_ctg")
    private String userCtg;

    @SerializedName("cust_type")
    private String custType;

    // "Y" or "N"
    @SerializedName("qpay_use_yn")
    private String qpayUseYn;

    @SerializedName("last_order_nation_cd")
    private String lastOrderNationCd;

    @SerializedName("member_language")
    private String myLanguage;

    @SerializedName("qcoin_member_yn")
    private String qcoinMemberYn;

    @SerializedName("enc_cust_no")
    private String custNo;

    @SerializedName("member_age_group")
    private String memberAgeGroup;

    @SerializedName("qid")
    private String qid;

    /**
     * These keys are matched exactly as written. Renaming them stops the reviewer fields from
     * being filled.
     */
    @SerializedName("reviwer_type")
    private String reviewerType;

    @SerializedName("reviwer_grade")
    private String reviewerGrade;

    @SerializedName("reviwer_penname")
    private String reviewerPanname;

    @SerializedName("reviwer_profile_img")
    private String reviewerProfileImage;


    /**Account ID(Login Id)*/
    public String getUserId() {
        // Null and empty both become "", so this never returns null.
        if(TextUtils.isEmpty(userId)) return "";
        return userId;
    }

    public String getReviewerType() {
        return reviewerType;
    }

    public String getReviewerGrade() {
        return reviewerGrade;
    }

    public String getReviewerPanname() {
        return reviewerPanname;
    }

    public String getReviewerProfileImage() {
        return reviewerProfileImage;
    }

    /**MembershipGrade*/
    public String getUserGrade() {
        if(TextUtils.isEmpty(grade)) return "";
        return grade;
    }

    public boolean isMember() {
        // Only the exact value "N" means not a member. Null, empty or any other text counts as a
        // member.
        return !"N".equals(memberKind);
    }

    /**Prime Club 가입 유무*/
    public boolean isPrimeClubUser() {
        // Case-sensitive: only "Y" counts, unlike isQCoinMember, which also accepts "y".
        return "Y".equals(isPrimeClub);
    }


    public String getIsPrimeClub() {
        return isPrimeClub;
    }

    /**멤버십 상태*/
    public String getMemberKind() {
        return memberKind;
    }

    public String getCustImgPath() {
        if(TextUtils.isEmpty(profileImgPath)) return "";
        return profileImgPath;
    }

    /**셀러는 리뷰어 프로필 이미지, 그 외는 고객 이미지*/
    public String getProfileImgPath() {
        // A seller with no reviewer image gets "" even when profileImgPath is set. The customer
        // image is never used for sellers.
        if(isSeller()) {
            if (!TextUtils.isEmpty(reviewerProfileImage)) {
                return reviewerProfileImage;
            }
        } else if (!TextUtils.isEmpty(profileImgPath)) {
            return profileImgPath;
        }
        return "";
    }

    public String getProfileDspName() {
        // Falls back to getUserId, so a missing name yields the login ID, or "" when that is empty
        // too.
        if(TextUtils.isEmpty(userName)) {
            return getUserId();
        }
        return userName;
    }

    /**이메일(email)*/
    public String getUserEmail() {
        if(TextUtils.isEmpty(userEmail)) return "";
        return userEmail;
    }

    /**User Name*/
    public String getUserName() {
        if(TextUtils.isEmpty(userName)) return "";
        return userName;
    }

    /**Gender*/
    public String getGender() {
        if(TextUtils.isEmpty(gender)) return "";
        return gender;
    }

    public boolean isAdult() {
        return isAdult;
    }

    /**어필리에이트 코드*/
    public String getOpenAffiliateCode() {
        return openAffiliateCode;
    }

    /**어필리에이트 유저 유무*/
    public boolean isAffiliateUser() {
        // Affiliate status is inferred only from a non-empty open_affiliate_code.
        return !TextUtils.isEmpty(openAffiliateCode);
    }

    /**고객 카테고리*/
    public String getUserCtg() {
        return userCtg;
    }

    public String getCustType() {
        if(TextUtils.isEmpty(custType)) return "";
        return custType;
    }

    /**Y or N*/
    public String getQpayUseYn() {
        // Raw value, which may be null. isQpayUseYn gives the boolean form.
        return qpayUseYn;
    }

    public boolean isQpayUseYn() {
        // Exact, case-sensitive match: null, "N" and "y" all give false.
        return "Y".equals(qpayUseYn);
    }

    public boolean isSeller(){
        // Only cust_type EC or EP marks a seller. The match is case-sensitive, and null gives
        // false.
        if("EC".equals(custType) || "EP".equals(custType)) {
            return true;
        }
        return false;
    }

    /**최근 주문국가*/
    public String getLastOrderNationCd() {
        return lastOrderNationCd;
    }

    public String getMyLanguage() {
        return myLanguage;
    }

    public void setMyLanguage(String myLanguage) {
        this.myLanguage = myLanguage;
    }

    /**Qcoin 사용자 여부*/
    public boolean isQCoinMember() {
        return "Y".equalsIgnoreCase(qcoinMemberYn);
    }

    public String getCustNo() {
        return custNo;
    }

    public String getQcoinAddress() {
        return qcoinAddress;
    }

    public String getMemberAgeGroup() {
        return memberAgeGroup;
    }

    public String getQid() {
        // Same null-to-"" normalization as the other getters, written as a conditional.
        return TextUtils.isEmpty(qid) ? "" : qid;
    }
}
