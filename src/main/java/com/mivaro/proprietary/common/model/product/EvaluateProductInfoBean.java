/*
 * Carries a product's review data as a tree of mutable beans. The outer object holds a return
 * code, a message, an int counter and one ReviewInfoBean, which holds review totals plus a list of
 * ReviewListBean entries. Each entry nests user, shop, image, commodity and follow-up review
 * beans. Every method only stores or reads a field, so call order does not matter and nothing is
 * checked on the way in. Every type here overrides toString, so printing the outer bean walks the
 * whole tree down to each image entry.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

/**
 * @Descriptsion 获取评价商品 Info
 */


public class EvaluateProductInfoBean {

	/**
	 * Null until setReviewInfo is called; toString then prints reviewInfo=null without failing,
	 * but code reading nested fields must check for null first.
	 */
	private ReviewInfoBean reviewInfo;
	private String returnCode;
	private String returnMsg;
	/**
	 * Primitive int, so it reads 0 when never set and an unset value cannot be told apart from a
	 * real zero.
	 */
	private int reCloudDrill;

	public ReviewInfoBean getReviewInfo() {
		return reviewInfo;
	}

	public void setReviewInfo(ReviewInfoBean reviewInfo) {
		this.reviewInfo = reviewInfo;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public int getReCloudDrill() {
		return reCloudDrill;
	}

	public void setReCloudDrill(int reCloudDrill) {
		this.reCloudDrill = reCloudDrill;
	}

	@Override
	public String toString() {
		// String concatenation turns null fields into the text null, so this never throws on an
		// empty bean; only the two String fields are quoted, e.g. code 0 and message ok print as
		// returnCode='0', returnMsg='ok'.
		return "EvaluateProductInfoBean{" + "reviewInfo=" + reviewInfo + ", returnCode='" + returnCode + '\''
				+ ", returnMsg='" + returnMsg + '\'' + ", reCloudDrill=" + reCloudDrill + '}';
	}

	/**
	 * Aggregate figures for one product's reviews together with the individual review entries; the
	 * counts are stored as given and nothing here recomputes them from reviewList.
	 */
	public static class ReviewInfoBean {

		/**
		 * Held as long here, while ReviewListBean keeps its field of the same name as int, so a
		 * value above 2147483647 fits here but not in an entry.
		 */
		private long commodityReviewId;
		private int reviewCount;
		/**
		 * The only fractional figure in the tree; it is kept as a raw double with no range or
		 * rounding applied, so any percentage formatting happens in the caller.
		 */
		private double goodRate;
		private int orderShowCount;
		private int againCount;
		/**
		 * Null until set, and reviewCount is not derived from this list's size, so the two can
		 * differ, e.g. a total of 120 alongside 10 loaded entries.
		 */
		private List<ReviewListBean> reviewList;

		public long getCommodityReviewId() {
			return commodityReviewId;
		}

		public void setCommodityReviewId(long commodityReviewId) {
			this.commodityReviewId = commodityReviewId;
		}

		public int getReviewCount() {
			return reviewCount;
		}

		public void setReviewCount(int reviewCount) {
			this.reviewCount = reviewCount;
		}

		public double getGoodRate() {
			return goodRate;
		}

		public void setGoodRate(double goodRate) {
			this.goodRate = goodRate;
		}

		public int getOrderShowCount() {
			return orderShowCount;
		}

		public void setOrderShowCount(int orderShowCount) {
			this.orderShowCount = orderShowCount;
		}

		public int getAgainCount() {
			return againCount;
		}

		public void setAgainCount(int againCount) {
			this.againCount = againCount;
		}

		public List<ReviewListBean> getReviewList() {
			return reviewList;
		}

		/**
		 * Keeps the caller's list object itself, so adding to that list after this call also
		 * changes what this bean holds.
		 */
		public void setReviewList(List<ReviewListBean> reviewList) {
			this.reviewList = reviewList;
		}

		@Override
		public String toString() {
			// Delegates to the list's toString, which calls ReviewListBean.toString for each
			// element, so one call prints every nested review.
			return "ReviewInfoBean{" + "commodityReviewId=" + commodityReviewId + ", reviewCount=" + reviewCount
					+ ", goodRate=" + goodRate + ", orderShowCount=" + orderShowCount + ", againCount=" + againCount
					+ ", reviewList=" + reviewList + '}';
		}

		/**
		 * One review entry: text, star rating, publish time, author fields, media, reply and
		 * follow-up flags, and nested beans for author, shop, images, commodity and follow-up
		 * review. Booleans default to false and ints to 0 when never set.
		 */
		public static class ReviewListBean {
			/**
			 * bestTag : 0 commodityReviewId : 0 content : string qualityStar :
			 * 0 publishTime : string anonFlag : true nickName : string levelId
			 * : string levelName : string userInfo : {"nickName":"string",
			 * "levelId":1,"levelName":"string",
			 * "imgUrl":"string","isVip":true} bestFlag : true shopInfo :
			 * {"shopId":0,"shopName":"string"," shopType":0}
			 * picVideoFlag : true contentLength : 0 picVideInfo :
			 * {"imgCount":0,"imageInfo":[{"
			 * imgSeq":0,"url":"string","coverFlag":true,"ordershowId":0}]}
			 * commodityInfo : {"commodityCode":"string","commodityName"
			 * :"string","buyCatalogId":"string"}
			 * againFlag : true againReview : {"againPicFlag":0} replyFlag : true
			 */

			private int bestTag;
			private int commodityReviewId;
			private String content;
			private int qualityStar;
			/**
			 * Kept as unparsed text with no format enforced, so any date arithmetic or time-based
			 * sorting needs parsing first.
			 */
			private String publishTime;
			private boolean anonFlag;
			/**
			 * The nested userInfo has its own nickName, levelId and levelName; those fields are
			 * independent of the ones here, and setting one copy does not update the other.
			 */
			private String nickName;
			private String levelId;
			private String levelName;
			private UserInfoBean userInfo;
			private boolean bestFlag;
			private ShopInfoBean shopInfo;
			private boolean picVideoFlag;
			/**
			 * Stored as given rather than computed from content, so it can disagree with
			 * content.length() if either is set alone.
			 */
			private int contentLength;
			/**
			 * Null unless set; picVideoFlag is a separate flag and nothing here ties it to this
			 * object being present.
			 */
			private PicVideInfoBean picVideInfo;
			private CommodityInfoBean commodityInfo;
			private boolean againFlag;
			/**
			 * Stays null unless set, independently of againFlag, so reading getAgainPicFlag needs
			 * a null check even when againFlag is true.
			 */
			private AgainReviewBean againReview;
			private boolean replyFlag;
			//是否有语音
			private boolean voiceFlag;
			//是否带有小视频
			private boolean smallVideoFlag;

			public int getBestTag() {
				return bestTag;
			}

			public void setBestTag(int bestTag) {
				this.bestTag = bestTag;
			}

			public int getCommodityReviewId() {
				return commodityReviewId;
			}

			public void setCommodityReviewId(int commodityReviewId) {
				this.commodityReviewId = commodityReviewId;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public int getQualityStar() {
				return qualityStar;
			}

			public void setQualityStar(int qualityStar) {
				this.qualityStar = qualityStar;
			}

			public String getPublishTime() {
				return publishTime;
			}

			public void setPublishTime(String publishTime) {
				this.publishTime = publishTime;
			}

			public boolean isAnonFlag() {
				return anonFlag;
			}

			public void setAnonFlag(boolean anonFlag) {
				this.anonFlag = anonFlag;
			}

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public String getLevelId() {
				return levelId;
			}

			public void setLevelId(String levelId) {
				this.levelId = levelId;
			}

			public String getLevelName() {
				return levelName;
			}

			public void setLevelName(String levelName) {
				this.levelName = levelName;
			}

			public UserInfoBean getUserInfo() {
				return userInfo;
			}

			public void setUserInfo(UserInfoBean userInfo) {
				this.userInfo = userInfo;
			}

			public boolean isBestFlag() {
				return bestFlag;
			}

			public void setBestFlag(boolean bestFlag) {
				this.bestFlag = bestFlag;
			}

			public ShopInfoBean getShopInfo() {
				return shopInfo;
			}

			public void setShopInfo(ShopInfoBean shopInfo) {
				this.shopInfo = shopInfo;
			}

			public boolean isPicVideoFlag() {
				return picVideoFlag;
			}

			public void setPicVideoFlag(boolean picVideoFlag) {
				this.picVideoFlag = picVideoFlag;
			}

			public int getContentLength() {
				return contentLength;
			}

			public void setContentLength(int contentLength) {
				this.contentLength = contentLength;
			}

			public PicVideInfoBean getPicVideInfo() {
				return picVideInfo;
			}

			public void setPicVideInfo(PicVideInfoBean picVideInfo) {
				this.picVideInfo = picVideInfo;
			}

			public CommodityInfoBean getCommodityInfo() {
				return commodityInfo;
			}

			public void setCommodityInfo(CommodityInfoBean commodityInfo) {
				this.commodityInfo = commodityInfo;
			}

			public boolean isAgainFlag() {
				return againFlag;
			}

			public void setAgainFlag(boolean againFlag) {
				this.againFlag = againFlag;
			}

			public AgainReviewBean getAgainReview() {
				return againReview;
			}

			public void setAgainReview(AgainReviewBean againReview) {
				this.againReview = againReview;
			}

			public boolean isReplyFlag() {
				return replyFlag;
			}

			public void setReplyFlag(boolean replyFlag) {
				this.replyFlag = replyFlag;
			}

			public boolean isVoiceFlag() {
				return voiceFlag;
			}

			public void setVoiceFlag(boolean voiceFlag) {
				this.voiceFlag = voiceFlag;
			}

			public boolean isSmallVideoFlag() {
				return smallVideoFlag;
			}

			public void setSmallVideoFlag(boolean smallVideoFlag) {
				this.smallVideoFlag = smallVideoFlag;
			}

			@Override
			public String toString() {
				// Lists every field in declaration order with voiceFlag and smallVideoFlag last;
				// nested beans print through their own toString, and a null nested bean prints as
				// null.
				return "ReviewListBean{" + "bestTag=" + bestTag + ", commodityReviewId=" + commodityReviewId
						+ ", content='" + content + '\'' + ", qualityStar=" + qualityStar + ", publishTime='"
						+ publishTime + '\'' + ", anonFlag=" + anonFlag + ", nickName='" + nickName + '\''
						+ ", levelId='" + levelId + '\'' + ", levelName='" + levelName + '\'' + ", userInfo="
						+ userInfo + ", bestFlag=" + bestFlag + ", shopInfo=" + shopInfo + ", picVideoFlag="
						+ picVideoFlag + ", contentLength=" + contentLength + ", picVideInfo=" + picVideInfo
						+ ", commodityInfo=" + commodityInfo + ", againFlag=" + againFlag + ", againReview="
						+ againReview + ", replyFlag=" + replyFlag + ", voiceFlag=" + voiceFlag + ", smallVideoFlag=" + smallVideoFlag + '}';
			}

			/**
			 * Holds a single int flag for the follow-up review; as a primitive it reads 0 when
			 * never set, the same as the sample value in its comment.
			 */
			public static class AgainReviewBean {
				/**
				 * againPicFlag : 0
				 */

				private int againPicFlag;

				public int getAgainPicFlag() {
					return againPicFlag;
				}

				public void setAgainPicFlag(int againPicFlag) {
					this.againPicFlag = againPicFlag;
				}

				@Override
				public String toString() {
					return "AgainReviewBean{" + "againPicFlag=" + againPicFlag + '}';
				}
			}

			/**
			 * Commodity identity plus up to two characteristic id and description pairs; the pairs
			 * are fixed fields, not a list, so this bean holds at most two.
			 */
			public static class CommodityInfoBean {
				private String buyCatalogId;// 搜索统计分类编号
				private String charaterId1;// 商品特征值编号1
				private String charaterDesc1;// 商品特征值描述1
				private String charaterId2;// 商品特征值编号2
				private String charaterDesc2;// 商品特征值描述2
				/**
				 * commodityCode : string commodityName : string buyCatalogId :
				 * string
				 */

				private String commodityCode;
				private String commodityName;

				public String getCommodityCode() {
					return commodityCode;
				}

				public void setCommodityCode(String commodityCode) {
					this.commodityCode = commodityCode;
				}

				public String getCommodityName() {
					return commodityName;
				}

				public void setCommodityName(String commodityName) {
					this.commodityName = commodityName;
				}

				public String getBuyCatalogId() {
					return buyCatalogId;
				}

				public void setBuyCatalogId(String buyCatalogId) {
					this.buyCatalogId = buyCatalogId;
				}

				public String getCharaterId1() {
					return charaterId1;
				}

				public void setCharaterId1(String charaterId1) {
					this.charaterId1 = charaterId1;
				}

				public String getCharaterDesc1() {
					return charaterDesc1;
				}

				public void setCharaterDesc1(String charaterDesc1) {
					this.charaterDesc1 = charaterDesc1;
				}

				public String getCharaterId2() {
					return charaterId2;
				}

				public void setCharaterId2(String charaterId2) {
					this.charaterId2 = charaterId2;
				}

				public String getCharaterDesc2() {
					return charaterDesc2;
				}

				public void setCharaterDesc2(String charaterDesc2) {
					this.charaterDesc2 = charaterDesc2;
				}

				@Override
				public String toString() {
					// Prints commodityCode and commodityName first although they are declared
					// last; a null String inside the quotes prints as 'null', which looks the same
					// as the literal text null.
					return "CommodityInfoBean{" + "commodityCode='" + commodityCode + '\'' + ", commodityName='"
							+ commodityName + '\'' + ", buyCatalogId='" + buyCatalogId + '\'' + ", charaterId1='"
							+ charaterId1 + '\'' + ", charaterDesc1='" + charaterDesc1 + '\'' + ", charaterId2='"
							+ charaterId2 + '\'' + ", charaterDesc2='" + charaterDesc2 + '\'' + '}';
				}
			}

			/**
			 * Images for a review with their own count; imgCount is not derived from
			 * imageInfo.size(), so the two can disagree and a loop over images depends only on the
			 * list.
			 */
			public static class PicVideInfoBean {
				/**
				 * imgCount : 0 imageInfo : [{"imgSeq": 0,"url":"string","
				 * coverFlag":true,"ordershowId":0 }]
				 */

				private int imgCount;
				private List<ImageInfoBean> imageInfo;

				public int getImgCount() {
					return imgCount;
				}

				public void setImgCount(int imgCount) {
					this.imgCount = imgCount;
				}

				public List<ImageInfoBean> getImageInfo() {
					return imageInfo;
				}

				public void setImageInfo(List<ImageInfoBean> imageInfo) {
					this.imageInfo = imageInfo;
				}

				@Override
				public String toString() {
					return "PicVideInfoBean{" + "imgCount=" + imgCount + ", imageInfo=" + imageInfo + '}';
				}

				/**
				 * One picture entry: sequence number, address text, cover marker and an id,
				 * defaulting to 0, null, false and 0 when never set.
				 */
				public static class ImageInfoBean {
					/**
					 * imgSeq : 0 url : string coverFlag : true ordershowId : 0
					 */

					private int imgSeq;
					private String url;
					/**
					 * Nothing here limits a list to one cover entry; several entries may carry
					 * true.
					 */
					private boolean coverFlag;
					private int ordershowId;

					public int getImgSeq() {
						return imgSeq;
					}

					public void setImgSeq(int imgSeq) {
						this.imgSeq = imgSeq;
					}

					public String getUrl() {
						return url;
					}

					public void setUrl(String url) {
						this.url = url;
					}

					public boolean isCoverFlag() {
						return coverFlag;
					}

					public void setCoverFlag(boolean coverFlag) {
						this.coverFlag = coverFlag;
					}

					public int getOrdershowId() {
						return ordershowId;
					}

					public void setOrdershowId(int ordershowId) {
						this.ordershowId = ordershowId;
					}

					@Override
					public String toString() {
						// For example imgSeq 1, url a, coverFlag true and ordershowId 7 print as
						// ImageInfoBean{imgSeq=1, url='a', coverFlag=true, ordershowId=7}.
						return "ImageInfoBean{" + "imgSeq=" + imgSeq + ", url='" + url + '\'' + ", coverFlag="
								+ coverFlag + ", ordershowId=" + ordershowId + '}';
					}
				}
			}

			/**
			 * All three fields are text even where the sample above shows numbers, so an id of 0
			 * arrives as the string "0".
			 */
			public static class ShopInfoBean {
				/**
				 * shopId : 0 shopName : string shopType : 0
				 */

				private String shopId;
				private String shopName;
				// 供应商类型 传0为自营 ，0以外为第三方
				private String shopType;

				public String getShopId() {
					return shopId;
				}

				public void setShopId(String shopId) {
					this.shopId = shopId;
				}

				public String getShopName() {
					return shopName;
				}

				public void setShopName(String shopName) {
					this.shopName = shopName;
				}

				/**
				 * Returns the raw text, so a test for the case the field comment describes
				 * compares with the string "0", and a null value falls into neither case and needs
				 * its own check.
				 */
				public String getShopType() {
					return shopType;
				}

				public void setShopType(String shopType) {
					this.shopType = shopType;
				}

				@Override
				public String toString() {
					return "ShopInfoBean{" + "shopId='" + shopId + '\'' + ", shopName='" + shopName + '\''
							+ ", shopType='" + shopType + '\'' + '}';
				}
			}

			/**
			 * Author profile nested in a review, duplicating the nickName, levelId and levelName
			 * fields held directly on ReviewListBean.
			 */
			public static class UserInfoBean {
				/**
				 * nickName : string levelId : 1 levelName : string imgUrl :
				 * string isVip : true
				 */

				private String nickName;
				/**
				 * Text, although the sample above shows the number 1, so comparisons use the
				 * string "1".
				 */
				private String levelId;
				private String levelName;
				private String imgUrl;
				private boolean isVip;

				public String getNickName() {
					return nickName;
				}

				public void setNickName(String nickName) {
					this.nickName = nickName;
				}

				public String getLevelId() {
					return levelId;
				}

				public void setLevelId(String levelId) {
					this.levelId = levelId;
				}

				public String getLevelName() {
					return levelName;
				}

				public void setLevelName(String levelName) {
					this.levelName = levelName;
				}

				public String getImgUrl() {
					return imgUrl;
				}

				public void setImgUrl(String imgUrl) {
					this.imgUrl = imgUrl;
				}

				/**
				 * Named isIsVip because the field itself starts with is; under JavaBeans naming
				 * this getter and setIsVip expose a property called isVip, not vip.
				 */
				public boolean isIsVip() {
					return isVip;
				}

				public void setIsVip(boolean isVip) {
					this.isVip = isVip;
				}

				@Override
				public String toString() {
					return "UserInfoBean{" + "nickName='" + nickName + '\'' + ", levelId='" + levelId + '\''
							+ ", levelName='" + levelName + '\'' + ", imgUrl='" + imgUrl + '\'' + ", isVip=" + isVip
							+ '}';
				}
			}
		}
	}
}
