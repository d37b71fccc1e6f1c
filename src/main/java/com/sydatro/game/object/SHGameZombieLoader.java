/*
 * Spawns zombies for one wave on a repeating timer and keeps track of those alive, and also builds
 * a shared rope texture for them. creatSelf must run first: it stores the parent node and z order,
 * adds an invisible sprite whose only job is to run delay actions, and builds the rope texture.
 * startLoader schedules callBack_selector_startLoader, which adds between one and three new
 * SHGameZombie objects while the list is below the wave size and then schedules itself again one
 * second later. Zombies are added to the parent through addChild, and they leave the list through
 * removeZombie.
 */
package com.sydatro.game.object;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.badlogic.gdx.math.MathUtils;
import com.vellavel.zwryjjz.R;
import com.sydatro.game.util.CCUtil;
import com.sydatro.game.util.DeviceManager;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

/**
 * 僵尸的加载者
 * 功能：每次随机投放一定的僵尸（1-3个），直到投放满一波的数量；
 *
 */
public class SHGameZombieLoader {

	/**
	 * The single instance, created lazily by sharedLoader and reused afterwards, so recycleSelf
	 * must run before creatSelf is called with a new scene.
	 */
	private static SHGameZombieLoader loader;
	/**
	 * Base z order; addChild adds each caller's offset to it.
	 */
	private int zOrder_;
	private CCTexture2D ropeTexture;
	//一波僵尸的数量
	private int count = 25;
	private CCNode parent;
	//控制定时器的精灵
	private CCSprite actionLoader;	
	//僵尸池
	private ArrayList<GameBaseZombie> zombieList = new ArrayList<GameBaseZombie>();
	//最小load数量
	private int minCreate = 1;
	//最大load数量
	private int maxCreate = 3;

	public static  SHGameZombieLoader sharedLoader() {
		if(loader==null){
			loader = new SHGameZombieLoader();
		}
		return loader;
	}

	//初始化加载者
	public void creatSelf(CCNode parent,int z){
		// setParent must come before setActionLoader, because setActionLoader adds the timer
		// sprite to this.parent and would throw on a null parent.
		setZorder(z);
		setParent(parent);
		setActionLoader();		
		setSharedRopeTexture();
	}
	
	//回收自己
	public void recycleSelf(){
		// Clears the zombie list and detaches the timer sprite; any delay still queued on that
		// sprite does not fire, so spawning stops until creatSelf and startLoader are called
		// again.
		if(zombieList!=null)zombieList.clear();
		if(actionLoader!=null)	actionLoader.removeSelf();
		parent = null;
		actionLoader = null;
		ropeTexture = null;
	}
	
	
	//启动生成器
	public void startLoader(float createT){
		// Does nothing until creatSelf has created the timer sprite; createT is the delay in
		// seconds before the first spawn.
		if(actionLoader!=null)
			actionLoader.runAction(CCSequence.actions(CCDelayTime.action_3(createT),CCCallFunc.action(this,"callBack_selector_startLoader")));
	}
	//结束生成器
	public void stopLoader(){
		if(actionLoader!=null) actionLoader.stopAllActions();
	}
	//生成器启动的回调方法
	public void callBack_selector_startLoader(){
		//本次投放的僵尸个数
		int zombieCount = 0;
		//投放僵尸
		try {
			// Once the list reaches count, no zombies are added, but the timer keeps rescheduling,
			// so removeZombie frees room for more on a later tick.
			if(zombieList.size()<count){
				zombieCount = getLoadCount();
				int zombieIndexs[] = new int[zombieCount];
				for (int i = 0; i < zombieCount; i++) {
					SHGameZombie zombie = new SHGameZombie(this,FlowerCreater.sharedCreater());
					zombie.createSelf();
					// Each new zombie is appended, so its index is its position at the end of the
					// list; the indexes are gathered first and the zombies are started only after
					// all of them are added.
					this.zombieList.add(zombie);
					//保存所有投放僵尸的下标
					zombieIndexs[i] = zombieList.indexOf(zombie);
				}
				startZombieAction(zombieIndexs);
			}
			// Reschedules the spawn one second later; an exception while spawning skips this line,
			// and the loop then stops.
			startLoader(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//启动僵尸的动画
	private void startZombieAction(int[] zombieIndexs){
		for (int index : zombieIndexs) {
			zombieList.get(index).runAction();
		}
	}
	
	/** 本次投放的僵尸数量，总数不超过一波的数量
	 */
	private int getLoadCount() {
		// Picks a count from minCreate to maxCreate and clips it to the room left; for example,
		// with 24 zombies and a draw of 3, the count becomes 25 - 24 = 1.
		int n = MathUtils.random(minCreate, maxCreate);
		if((zombieList.size() + n)>count){
			n = count - zombieList.size();
		}
		return n;
	}
	
	private void setSharedRopeTexture(){
		//绳子
		String key = "guardian_rope";
		try {
			// The tiled texture is cached under this key, so later calls reuse it instead of
			// decoding and drawing it again.
			ropeTexture = CCTextureCache.sharedTextureCache().getTexture(key);
			if(ropeTexture == null){
				//把绳子图片竖向平铺成屏幕高度的纹理
				final Bitmap ropeBitmap = BitmapFactory.decodeResource(CCDirector.sharedDirector().getActivity().getResources(), R.drawable.rope);
				final int sourceWidth = ropeBitmap.getWidth();
				final int sourceHeight = ropeBitmap.getHeight();
				final int height = (int) DeviceManager.winSize_.height;
				Bitmap copyRopes = CCUtil.sharedUtil().createCanvasBitmap(sourceWidth, height, new CCUtil.CanvasSettingListener() {
					public void setCanvas(Canvas canvas,Paint paint){
						// Integer division, so only whole copies are drawn: a 480 pixel screen
						// with a 100 pixel rope image draws 4 copies and leaves the bottom 80
						// pixels undrawn.
						int ropeCount = height/sourceHeight;
						for(int i=0;i<ropeCount;i++){
							canvas.drawBitmap(ropeBitmap, 0, i*ropeBitmap.getHeight(), paint);
						}
						canvas.save();
					}
				});
				ropeTexture = CCTextureCache.sharedTextureCache().addImage(copyRopes, key);
				ropeBitmap.recycle();
				copyRopes.recycle();			
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CCNode getParent() {
		return parent;
	}

	public void setParent(CCNode parent) {
		this.parent = parent;
	}



	public void setZorder(int z){
		zOrder_ = z;
	}

	public void setActionLoader(){
		// Added at z -1 and used only to host the delay and callback actions that drive spawning.
		actionLoader = CCSprite.sprite("point.png");
		this.parent.addChild(actionLoader,-1);
	}


	public CCTexture2D sharedRopeTexture(){
		return ropeTexture;
	}

	public CCNode addChild(CCNode aChild,int offsetZoder){
		// Places the child relative to the loader's base z; for example, a base of 10 with offset
		// 2 puts it at z 12.
		return parent.addChild(aChild,(zOrder_+offsetZoder));
	}
	
	public void removeZombie(SHGameZombie zombieObj){
		zombieList.remove(zombieObj);
	}
	
	public void removeAllZombie(){
		this.zombieList.clear();
	}
	
	
}
