package com.torneto.lib.scenes.menus;

import com.google.analytics.tracking.android.EasyTracker;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.ClassicMenu;
import com.torneto.lib.managers.HelpManager;
import com.torneto.lib.managers.SceneManager;
import com.torneto.lib.managers.TextureManager;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;

public class Loading extends ClassicMenu{

	Text advice;
	ButtonText menuitem;
	private SceneManager.SceneType sceneToLoad=null;
	private Scene generatedScene;
	private boolean autoProgress=true, loadingstarted=false, hasAdvice=false;
	
	public Loading(){
		super(JustGameActivity.get().getEngine().getCamera());

		setBackground(new EntityBackground(JustGameActivity.getScenemanager().gradiantBackground));

	}

	/**
	 * Chargement : première étape
	 * Si progression automatique, le chargement commence immédiatement
	 * Si non, un bouton s'affiche et il faut une action pour démarrer
	 * @param sceneToLoad La scene qui va être chargée
	 * @param autoProgression Progression auto ou pas...
	 */
	public void load(SceneManager.SceneType sceneToLoad, boolean autoProgression){
		menuitem = new ButtonText(0, Tools.getText("Continuer"));
		menuitem.setZIndex(5000);
		menuitem.setAlpha(0f);
		addStaticMenuItem(menuitem, JustGameActivity.getWidth()*0.5f, 120f);
		sortChildren();
		this.sceneToLoad=sceneToLoad;
		
		JustGameActivity.getScenemanager().setLoadingSceneType();
		this.autoProgress=autoProgression;
		
		this.generatedScene=null;
		
		if(!autoProgress)
		{
			showAdvice();
			if(!hasAdvice && JustGameActivity.isInterstitialEnabled()){
				Runnable ads = new Runnable() {
					@Override
					public void run() {
						JustGameActivity.get().addInterstitial(Loading.this);
						startLoading();
					}
				};
				Thread adsthread = new Thread(ads);
				try {
					adsthread
							.join(10000L);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JustGameActivity.get().runOnUiThread(adsthread);
				
			}else if(!JustGameActivity.isInterstitialEnabled()){
				autoProgress=true;
			}
		}
		
		if(autoProgress || hasAdvice){
			Runnable load = new Runnable() {
				@Override
				public void run() {
					if(!loadingstarted)
						startLoading();
				}
			};
			Thread loadthread = new Thread(load);
			try {
				loadthread
						.join(10000L);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			JustGameActivity.get().runOnUiThread(loadthread);
		}
		
		JustGameActivity.get().loadAd();
	}

	/**
	 * Affichage de l'avis pour le joueur
	 * Explication texte de l'objet et du concept
	 */
	private void showAdvice() {
		HelpManager.Advise adv=null;
		JustGameActivity.getLevelmanager().getCurrentLevel();
		if(adv!=null){
			hasAdvice=true;
			advice=new Text(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.5f, JustGameActivity.getTexturemanager().mNormalFont,adv.getText(),new TextOptions(AutoWrap.WORDS, 400), JustGameActivity.get().getVertexBufferObjectManager());
			advice.attachChild(new Text(advice.getWidth()*0.5f,advice.getHeight()*1.2f, JustGameActivity.getTexturemanager().mMenuFont,adv.getTitle(), JustGameActivity.get().getVertexBufferObjectManager()));
			attachChild(advice);
		}
	}

	/**
	 * Déclenchement des tâches de chargement :
	 * - Cacul éventuel de certaines variables selon le niveau
	 * - Chargement des ressources (images, sons...)
	 * - Eventuelle adaptation de la musique de fond
	 * - Construction de la prochaine page de jeu (via JustGameActivity.createScene)
	 */
	public void startLoading(){
		JustGameActivity.getScenemanager().hud.doLoad(0f);
		loadingstarted=true;

		if(JustGameActivity.getPlayermanager()!=null && JustGameActivity.getGamelogicmanager()!=null && JustGameActivity.getPlayermanager().needGameLogicRefresh){
			JustGameActivity.getGamelogicmanager().resumeGameState();
		}

		TextureManager.loadSceneRessources(sceneToLoad,this);

		if(sceneToLoad==SceneManager.SceneType.MAINGAME || sceneToLoad==SceneManager.SceneType.ARENA)
			JustGameActivity.getMusicmanager().playLevelMusic();
		else
			JustGameActivity.getMusicmanager().playTitleMusic();

		//Affichage paralléle de la page du jeu pour préparation
		generatedScene=JustGameActivity.get().createScene(sceneToLoad);

		loadingComplete();
	}

	/**
	 * On fait quelques animations, puis si progression auto, on appelle la prochaine fonction
	 * Sinon on attends que le joueur clique sur le bouton continuer
	 */
	public void loadingComplete(){
		JustGameActivity.getScenemanager().hud.doLoad(1f);
		if(autoProgress){
			loadingSwitcher();
		}else{
			menuitem.setAlpha(1f);
		}
	}

	/**
	 * Ici, le jeu a fini de charger et est prêt à être lancé
	 */
	public void loadingSwitcher(){
		if(JustGameActivity.isAnalyticsEnabled()){
			EasyTracker.getTracker().sendEvent("navigation", "load_scene", sceneToLoad.name(), 0l);
			EasyTracker.getTracker().sendView(generatedScene.getClass().getName());
		}
		JustGameActivity.getScenemanager().switchToScene(sceneToLoad,generatedScene);
	}

	/**
	 * Switch pour les actions sur la page de chargement
	 */
	@Override
	public boolean afterMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		boolean res = false;
		switch (pMenuItem.getID()) {
		case 0:
			Tools.removeEntity(advice);
			JustGameActivity.getScenemanager().switchToScene(sceneToLoad,generatedScene);
			res = true;
		}

		return res;
	}

}
