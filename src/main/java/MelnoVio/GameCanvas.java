/*
 * Runs the in-game screen. Each paint draws the background, then either the play field (road,
 * other cars, player car, score) or the result page, then both ad banners and a back button. While
 * beginGame is true and a direction flag is set, the car moves dy pixels sideways per frame.
 * Passing a screen edge sets boomFlag, which the next paint turns into gameOver. gameOver saves a
 * better score through rms_counter and switches to the result page about one second later. Static
 * flags, score and the car sprite are shared with other classes. SetInitialValue must run before
 * each game.
 */
package MelnoVio;

import MomoryGame.gameResources.OtherCars;
import MomoryGame.gameResources.Road;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AdsObserver;
import src.com.moonglabs.adslib.GetAds;

public class GameCanvas extends Canvas implements AdsObserver{

	Font ResultFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	Timer AnimationTimer;

	MenuCanvas MC;

	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;

	/**
	 * Index 0 is reachable only while the first flag is on, and MaxMenuItem+1 only while the
	 * second is; selectedMenuMinMaxValue reads both.
	 */
	boolean[] isAdsOn = { true, true };

	/**
	 * Screen ids compared with CurrentScreen in paint, keyPressed and pointerPressed.
	 */
	int GScreen = 1;
	int RScreen = 2;

	int CurrentScreen = GScreen;

	int[] CurrentXY = { 0, 0 };

	/**
	 * The selection index that means the play field; 0 and MaxMenuItem+1 are the two ad
	 * selections, so with both ads on the range is 0..2.
	 */
	int MaxMenuItem = 1;

	Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_SMALL);

	ApplicationMidlet AppMidlet;

	public Image background;

	// Our local variables
	int selectedMenu = MaxMenuItem;
	int startX;
	int startY;
	int selectedMenuMinValue;
	int selectedMenuMaxValue;
	Image imgSelection;
	Image imgDissolve;

	/**
	 * Static, so other screens read the same offset; on short screens both banners are pushed this
	 * many pixels past the top and bottom edges.
	 */
	public static int AdsHeightDisplacement = 0;

	private GetAds getAds = null;
	private GetAds getAds1 = null;

	DrawResultPage drawResult;
	
	int variableRandom = 0;
	Road road;
	OtherCars otherCars;
	/**
	 * The car only moves, and the score only grows, while this is true; hiding the canvas, a wrong
	 * orientation and returning to the menu all clear it.
	 */
	public static boolean beginGame = false;
	public static boolean okPressed = false;
	public static Image imgCar;
	public static Sprite spriteCar;
	boolean straight = true;
	boolean left = false;
	boolean right = false;
	int VariedXCar = 0;
	int VariedYCar = 0;
	int dy = 0;
	/**
	 * Grows by one per drawScore call during play; kept as a double and shown truncated to int.
	 */
	public static double score=1d;
	public static double MAXscore=0d;
	String str_score="";
	/**
	 * Set when the car crosses a screen edge; drawGamesection turns it into a gameOver call, which
	 * clears it again.
	 */
	public static boolean boomFlag=false;
	Image boom;
	
	/**
	 * True from gameOver until SetInitialValue; while set, the boom image is drawn over the car
	 * and key and touch input is ignored.
	 */
	boolean collision=false;
	boolean screen_size=true;

	Image iFScreen; 
	
	
	// Orientation changes are not supported; only the original canvas size is accepted
	protected void sizeChanged(int w, int h) {		
		if(w==Constants.CANVAS_WIDTH && h==Constants.CANVAS_HEIGHT)
			screen_size=true;
		else
			screen_size=false;
	}
	
	
	/**
	 * LoadImage must come before createCarSprite because the sprite is built from imgCar, and the
	 * ad selection range is set last from isAdsOn.
	 */
	public GameCanvas(ApplicationMidlet appMidlet) {

		setFullScreenMode(true);
		
		// Example: a 240-pixel-tall canvas gets a 15-pixel shift, a 320-pixel one gets none.
		if (screenH <= 240) {
			
			AdsHeightDisplacement = 15;
			
		} else {
			
			AdsHeightDisplacement = 0;
		}

		AppMidlet = appMidlet;

		drawResult = new DrawResultPage(this, appMidlet);
		
		road =new Road(this);
		
		otherCars=new OtherCars(this);
		
		LoadImage();
		
		getAds = new GetAds(this);
		
		createCarSprite();
		
		road.LoadImages();
		road.createSprite();
		
		screen_size=true;
		otherCars.LoadImages();
		otherCars.createSprite();
		
		selectedMenuMinMaxValue();
	}

	/**
	 * Resets all game flags and coordinates for a new round and needs MenuCanvas.addImg1 to be
	 * loaded, since the car's start row is placed just above the bottom banner.
	 */
	void SetInitialValue(){
		
		
		beginGame=false;
		okPressed=false;
		straight=true;
		left=false;
		right=false;
		readyItems();
		spriteCar.setVisible(true);
		boomFlag=false;
		CurrentScreen=GScreen;
		selectedMenu=MaxMenuItem;
		collision=false;
		startX = screenW/2 - imgCar.getWidth()/2;
		// Example: screenH 320, banner 50, shift 0 and car 40 pixels tall give startY 230.
		startY = screenH - MenuCanvas.addImg1.getHeight()+AdsHeightDisplacement-imgCar.getHeight();
		System.out.println("screenW/2 :"+screenW/2);
		System.out.println("screenH-addImg1.getHeight()+AdsHeightDisplacement :"+(screenH-MenuCanvas.addImg1.getHeight()+AdsHeightDisplacement));
		
		
		VariedXCar = startX;
		
		
		VariedYCar = startY;
		
		dy=5;
		
		Road.roadSpeed=10;
		//Selecting the score
		
		str_score=rms_counter.Get("MAXscore");
			
			// No stored value yet means a best score of 0.
			if(str_score.length()==0)
					MAXscore=0d;
			else {
				try {
					// If the stored text is not a whole number, the exception is caught and
					// MAXscore keeps its previous value.
					MAXscore=Integer.parseInt(str_score);
					}
					catch(Exception e) {
						System.out.println("Exception is Here in the fetching Maxscore part");
						}	
					System.out.println("MAXscore :"+MAXscore);
				  }
		
		
		
		System.out.println("we are setting initials values :"+boomFlag);
		score=1d;
		OtherCars.dx_truck_1=1;
		OtherCars.dx_truck_2=1;
		
		OtherCars.speed=3;
		
		// Only the first call creates a timer; later rounds reuse the running one.
		startTimer();

	}
	
	void readyItems(){
		
		road.setCoordinates();
		
		otherCars.setCoordinates();
		
	}
	
	
	
	protected void hideNotify() {
			super.hideNotify();
		beginGame=false;
		}
	
	Image fallbackAddImg;
	
	/**
	 * Load failures are swallowed and leave the image null. The background shares a try block with
	 * the boom image, so if boom.png fails, iFScreen is not loaded either.
	 */
	void LoadImage() {
		
		try {
			
			fallbackAddImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
		} catch (Exception e) {
		}

		try {
			
			// The car is scaled to fixed fractions of the screen; on 240x320 that is 22x40 pixels.
			imgCar=LoadingCanvas.scaleImage(Image.createImage("/res/item/car.png"),(int)(0.09166666666666666d*screenW), (int)(0.125d*screenH));
			
		} catch (Exception e) {
			
			System.out.println("Car Game Exception");
		}
		
		try{
			
			boom=LoadingCanvas.scaleImage(Image.createImage("/res/item/boom.png"),(int)(0.125d*screenW), (int)(0.125d*screenH));
			
			iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
			
					}
			catch(Exception e)
			{
				
				System.out.println("Exception in the Boom image");
			}
	
	}

	void createCarSprite(){
		spriteCar=new Sprite(imgCar ,imgCar.getWidth() , imgCar.getHeight());
	}
	
	
	
	/**
	 * Example: with both ads on, selection runs 0 to MaxMenuItem+1; with both off it stays at
	 * MaxMenuItem.
	 */
	void selectedMenuMinMaxValue() {
		if (isAdsOn[0]) {
			selectedMenuMinValue = 0;
		} else {
			selectedMenuMinValue = 1;
		}

		if (isAdsOn[1]) {
			selectedMenuMaxValue = MaxMenuItem + 1;
		} else {
			selectedMenuMaxValue = MaxMenuItem;
		}
		
		
	}

	/**
	 * Drawing order matters: banners and the back button are painted after the game so they always
	 * sit on top of it.
	 */
	public void paint(Graphics g) {
		
		if(!screen_size){
			
			beginGame=false;
			
			showOrientationNotSupported(g);
			
			return;
		}

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenW, screenH);
		
		drawBackground(g);

		// Resets the clip to the whole canvas before the game and result drawing.
		g.setClip(0, 0, screenW, screenH);
		g.setColor(0xffffff);

		if (CurrentScreen == GScreen) {
			
			drawGamesection(g);
			
			if(collision)
			g.drawImage(boom, VariedXCar, VariedYCar ,Graphics.TOP|Graphics.LEFT);
		}

		else if (CurrentScreen == RScreen) {
			drawResult.drawResultPage(g);
		}

		drawAdd(g);

		drawBack(g);
	}
	
	private void showOrientationNotSupported(Graphics g) {
		
		int W = getWidth();		
		int H = getHeight();
		
		g.setColor(0x191919);
		g.fillRect(0, 0, W, H);
		
		g.setColor(0xFFFFFF);

		g.drawString("screen orientation change", W/2, 55, Graphics.HCENTER | Graphics.TOP);
		g.drawString("is not supported", W/2, 75, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Please switch back to", W/2, 95, Graphics.HCENTER | Graphics.TOP);
		g.drawString("previous screen orientation", W/2, 115, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * The crash frame calls gameOver once, because gameOver clears boomFlag; road, cars and car
	 * are skipped in that frame.
	 */
	void drawGamesection(Graphics g) {
		
		
		
		if(boomFlag)
		{
			gameOver();
			
			spriteCar.setVisible(false);
		}
		else
		{
		
			road.drawRoad(g);	
			otherCars.drawOtherCars(g);
			drawcar(g);
			drawScore(g);
		}
	
	}
	
	void drawScore(Graphics g){
		// score is visible on the screen from here:::
		
		if(okPressed&&beginGame)
			score=score+1d;
		
		// Raises the other cars' speed in every frame where the truncated score is a multiple of
		// 500, such as 500 or 1000; score starts at 1, so 0 never triggers it.
		if(((int)score)%500==0){
			OtherCars.speed++;
			System.out.println("Score :"+score);
		}
		
		g.setFont(GameScreenFont);
		g.setColor(255, 255, 255);
		// The score is drawn one font height above the top of the bottom banner.
		g.drawString("SCORE :"+((int)score)+"", screenW/2, screenH-MenuCanvas.addImg.getHeight()+AdsHeightDisplacement-GameScreenFont.getHeight(), Graphics.TOP|Graphics.HCENTER);
	}

	
	
	private void drawBackground(Graphics g) {
		g.drawImage(iFScreen, screenW/2,screenH/2, Graphics.VCENTER|Graphics.HCENTER);
	}

	/**
	 * The car always draws in frame 0; only the x position changes. At dy 5 the car moves 5 pixels
	 * per painted frame.
	 */
	private void drawcar(Graphics g) {

		if (left) {
			
			spriteCar.setFrame(0);
			spriteCar.setPosition(VariedXCar, VariedYCar);
			spriteCar.paint(g);

			// Reaching the left edge ends the game and resets the direction flags to straight.
			if (VariedXCar <= 0) {

					beginGame = false;
					boomFlag = true;
					straight=true;
					left=false;
					right=false;	
			
				
			}
			else if (beginGame) {
					VariedXCar = VariedXCar - dy;
				
			}

		}
		
		else if (straight) {

			
			spriteCar.setFrame(0);
			spriteCar.setPosition(VariedXCar, VariedYCar);
			spriteCar.paint(g);
	
		}
		
		else if (right) {
			
			spriteCar.setFrame(0);
			spriteCar.setPosition(VariedXCar, VariedYCar);
			spriteCar.paint(g);

			// Example: with screenW 240 and a 22-pixel car, x beyond 218 crashes.
			if (VariedXCar > screenW - imgCar.getWidth()) {
				
				beginGame = false;
				boomFlag = true;
				straight=true;
				left=false;
				right=false;	
				
			}
			else if (beginGame) {
				VariedXCar = VariedXCar + dy;
			}
		

		}
		
	}
	
	
	/**
	 * Freezes play, records a better score, and leaves the crash image on screen until the delayed
	 * thread switches to the result page.
	 */
	public void gameOver()
	{
		collision=true;
		
		beginGame = false;
		
		okPressed = false;
		
		boomFlag = false;

     // Calling the score comparison
		
		if(score>MAXscore){
			
			// Saved as an int string so SetInitialValue can parse it back with Integer.parseInt.
			MAXscore=score;
			
			// stored as a whole number so that SetInitialValue can parse it back
			rms_counter.Set("MAXscore", ((int)MAXscore)+"");
		}
		
		
		// The loop body runs once: after one 1000 ms sleep, j becomes 1 and the screen changes.
		new Thread(new Runnable() {
			public void run() {
				int j=0;
				boolean flag=true;
				while(flag){
					try {
						j++;
						Thread.sleep(1000);
						if(j==1){
							flag=false;
							changeScreen();
						}
					} catch (Exception ee) {
					}
				}
			}
		}).start();
		
	}
	
	void changeScreen()
	{
		CurrentScreen=RScreen;
	}

	void drawBack(Graphics g) {
		g.drawImage(LoadingCanvas.back, screenW
				- LoadingCanvas.back.getWidth(), screenH
				- LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);

	}
	
	/**
	 * Method to call paint() method and repaint and serviceRepaints
	 */
	public void mypaint() {
			// serviceRepaints blocks until the pending paint has finished, so the screen is
			// current when this returns.
			repaint();
			serviceRepaints();

	}
	
	// keyPressedMenu method is called from keyPressed
	public void keyPressedMenu(int keyCode) {
		
		switch (keyCode) {

		/* Right Soft Key */	
		case -7:
			
			HandleRightSoft();
			break;
			
		/* Left Soft Key */	
		case -6:
			
			HandleLeftSoft();
			break;

		/* Fire Key */
		case -5:
			
			HandleOKKey();
			break;

		/* Right Key */
		case -4:
			
			HandleRight();
			break;

		/* Left */
		case -3:
			
			HandleLeft();
			break;
			
		// Down key.
		case -2:
			
			HandleDown();
			break;

		/* Up Key */
		case -1:
			
			HandleUp();
			break;

		default:
			
			break;
		}
	}

	/**
	 * While a crash is in progress, game keys are dropped but the canvas is still repainted; on
	 * the result screen keys go to drawResult.
	 */
	protected void keyPressed(int keyCode) {
		
		if(!screen_size) return;
		
		if (CurrentScreen == GScreen) {
			
			if(!collision && !boomFlag)
				keyPressedMenu(keyCode);
			
		} else {
			
			drawResult.keyPressed(keyCode);
		}
		mypaint();
	}

	/**
	 * Steering lasts only while the key is held: releasing left or right returns the car to
	 * straight.
	 */
	protected void keyReleased(int keyCode) {
		
		if(!screen_size) return;
		
		if(collision || boomFlag) return;
		
		if(keyCode == -4 || keyCode == -3 ){
			straight=true;
			right=false;
			left=false;
		}
		
	
	}
	
	/**
	 * beginGame is decided before wrapping. Example: from 1 to 0 stops play; from 0 to -1 wraps to
	 * the maximum, still stopped.
	 */
	private void HandleUp() {

		selectedMenu--;
		
		if(selectedMenu!=MaxMenuItem)
			beginGame=false;
	
		if(selectedMenu==MaxMenuItem)
			beginGame=true;
		
		if (selectedMenu < selectedMenuMinValue)
			selectedMenu = selectedMenuMaxValue;
	}

	private void HandleDown() {
		
		selectedMenu++;
		
		if(selectedMenu!=MaxMenuItem)
			beginGame=false;
		
		if(selectedMenu==MaxMenuItem)		
			beginGame=true;
		
		if (selectedMenu > selectedMenuMaxValue)
			selectedMenu = selectedMenuMinValue;
	}
	
	/**
	 * Only steers during play. Pressing left while turning right first returns to straight, and
	 * pressing it again turns left.
	 */
	private void HandleLeft() {
		
		if(beginGame){
			if(right){
				right=false;
				straight=true;
				left=false;
		}
		else if(straight)
		{	straight=false;
			left=true;
			right=false;
		}
		else
			left=true;
	}

		
	}
	
	private void HandleRight() {
		
		if(beginGame){
			if(left){
				left=false;
				straight=true;
				right=false;
		}
		else if(straight)
		{	straight=false;
			right=true;
			left=false;
		}
		else
			right=true;
	}
		
	}
	

	/**
	 * Index 0 opens addURL1, MaxMenuItem+1 opens addURL, and MaxMenuItem starts play.
	 */
	private void HandleOKKey() {
		
		if (selectedMenu == 0) {
			
			beginGame=false;
			
			openBottomURL();
		}
		
		if (selectedMenu ==( MaxMenuItem+1)) {
			
			beginGame=false;
			
			openTopURL();
		}

		if (selectedMenu ==MaxMenuItem) {
			
			beginGame=true;
			
			okPressed=true;
		}

	}

	void HandleLeftSoft() {

	}

	/**
	 * Going back to the menu is blocked while a crash is being shown.
	 */
	void HandleRightSoft() {
		
		if(!collision && !boomFlag){
		
			
			beginGame=false;
			okPressed=false;
	
			AppMidlet.StartMenuScreen();	
		}
	}
	
	void startTimer(){

		if(AnimationTimer==null)
		{
			AnimationTimer = new Timer();
			// Schedules AnimationGame every millisecond after a 1 ms delay.
			AnimationTimer.schedule(new AnimationGame(this) ,1l,1l);
		}
	
	}
	
	void endTimer(){
		
		AnimationTimer.cancel();
	
	}
	
	/**
	 * The bottom banner strip (outside the back-button corner) selects MaxMenuItem+1, and the top
	 * strip selects 0; each then fires the OK key. Any other tap steers by screen half and also
	 * selects and confirms the play field, so the first tap starts the game.
	 */
	void calculateSelectionitem(int x,int y){
		
		
		if ((y> (screenH - MenuCanvas.addImg.getHeight()) && y < screenH - LoadingCanvas.back.getHeight())
				|| (x <screenW - LoadingCanvas.back.getWidth() && y> (screenH - MenuCanvas.addImg.getHeight()) ) ) {
			
			selectedMenu=MaxMenuItem+1;
			keyPressed(-5);
			
		} else if (y > 0 && y < MenuCanvas.addImg.getHeight()) {
			
			selectedMenu=0;
			keyPressed(-5);
			
		}else if(!collision && !boomFlag){

		
		// Left and Right filed
						
						if(x > 0 && x < screenW/2)
								{
									if(right){
										right=false;
										straight=true;
										left=false;
								}
								else if(straight)
								{	straight=false;
									left=true;
									right=false;
								}
								else
									left=true;
							}
		
						if(x >screenW/2 && x < screenW)
								{  
							
									// This one is for back Key
									
									if(x>screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight() )
									{
										
										if(!collision && !boomFlag){
									
											
											beginGame=false;
											okPressed=false;
								
											AppMidlet.StartMenuScreen();	
										}
									}
								
									else if(left){
												left=false;
												straight=true;
												right=false;
										}
										else if(straight)
										{	straight=false;
											right=true;
											left=false;
										}
										else
											right=true;
									}

		

		
			selectedMenu=MaxMenuItem;
			
			HandleOKKey();
		}
		mypaint();
	}
	

	protected void pointerPressed(int x, int y) {
		
		if(!screen_size) return;

		if (CurrentScreen == GScreen) {
			
			if(collision || boomFlag)
				return;
			
			calculateSelectionitem(x, y);
			
		} else {
			
			drawResult.pointerReleased(x, y);
		}
		
	}

	/**
	 * Lifting the finger anywhere outside the back corner straightens the car, so touch steering
	 * lasts only while pressed.
	 */
	protected void pointerReleased(int x, int y) {
		
		if(!screen_size) return;
		
		// This one is for back Key
		if(x>screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight() )
		{
				if(!collision && !boomFlag){
			
					beginGame=false;
					okPressed=false;
		
					AppMidlet.StartMenuScreen();	
				}
				return;
		}
	
		
		
		straight=true;
		left=false;
		right=false;
		
	}

	protected void pointerDragged(int x, int y) {
		
	}
	//method to recive data from internet
	
	public void adsReceived(Vector vector) {

		// Element 0 is the image and element 1 the URL; the same ad fills both banners, and a null
		// image falls back to the bundled one.
		MenuCanvas.addImg = (Image) vector.elementAt(0);

		MenuCanvas.addURL = (String) vector.elementAt(1);
		
		MenuCanvas.addImg1 = (Image) vector.elementAt(0);

		MenuCanvas.addURL1  = (String) vector.elementAt(1);

		if(MenuCanvas.addImg == null){	
			MenuCanvas.addImg = fallbackAddImg;
			MenuCanvas.addURL="http://www.adhost.example/";
		}
		
		if(MenuCanvas.addImg1 == null){	
			MenuCanvas.addImg1 = fallbackAddImg;
			MenuCanvas.addURL1="http://www.adhost.example/";
		}
	
		mypaint();
	}
			
	public void adsReceivedError(int errorCode) {
			
		try {
			// Both banners fall back to the bundled image; unlike adsReceived, no repaint is
			// requested here.
			MenuCanvas.addImg1 = MenuCanvas.addImg =  fallbackAddImg;
			MenuCanvas.addURL = "http://www.adhost.example/";
			MenuCanvas.addURL1  ="http://www.adhost.example/";
		} catch (Exception eee) {
			eee.printStackTrace();
		}

	}
	
	/** 
	* Draw Add at top and Bottom
	*/
	private void drawAdd(Graphics g) {
		// Exceptions are swallowed, so a missing banner image just leaves that banner undrawn.
		try {
			
			// The selected banner gets a yellow band behind it; the images drawn next cover all
			// but its edge.
			if (selectedMenu ==0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, -AdsHeightDisplacement, MenuCanvas.addImg.getWidth(),
						MenuCanvas.addImg.getHeight()+2);
			}
			
			if (selectedMenu ==(MaxMenuItem+1)) {
				g.setColor(246, 234, 46);
				g.fillRect(0, screenH - MenuCanvas.addImg1.getHeight() - 2+AdsHeightDisplacement,
						MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
			}
				g.drawImage(MenuCanvas.addImg1, 0, screenH - MenuCanvas.addImg1.getHeight()+ AdsHeightDisplacement, 0);
				g.drawImage(MenuCanvas.addImg, 0, -AdsHeightDisplacement, 0);
			
		} catch (Exception e) {
		}
		
	}
	
	
	void openBottomURL(){
		// A failed platform request is ignored.
		try {
			AppMidlet.platformRequest(MenuCanvas.addURL1);
		} catch (Exception ee) {
		}
	}
	
	void openTopURL(){
		try {
			AppMidlet.platformRequest(MenuCanvas.addURL);
		} catch (Exception ee) {
		}
	}
}
