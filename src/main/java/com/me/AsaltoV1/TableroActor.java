/*
 * Lays out the game board as images on the gameplay screen's stage: an 8-by-5 checkerboard, a
 * decorative wall column to its left, and a touchable wall on column 1. All the work happens in
 * the constructor, so gameplay.stage and the Negro, Blanco and wall regions must already exist.
 * Each touchable cell gets a PosicionListener stored in casillasListener under [column][row], and
 * the wall cells are finally marked as walls at full health.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TableroActor extends Actor {	
	
	final int FILAS=8;
	final int COLUMNAS=5;
	final int FILASmuralla=2;
	final int altoCASILLA=FILAS;
	final int anchoCASILLA=COLUMNAS;
	
	private TextureRegion textura;      
	public AsaltoV1 game;
	public GamePlayScreen gameplay;		
	public PosicionListener listener;
	public PosicionListener[][] casillasListener = new PosicionListener[FILAS][COLUMNAS];
	public PosicionListener[][] murallaListener = new PosicionListener[FILASmuralla][COLUMNAS];
	public String seleccionada;
	
	
	public TableroActor(AsaltoV1 Juego, GamePlayScreen GamePlay) {
		game=Juego;
		gameplay=GamePlay;
		// Copies the reference gameplay holds at construction; later reassignments of
		// gameplay.seleccionada are not seen here.
		seleccionada=gameplay.seleccionada;
		
		// CALCULOS AUXILIARES
		int Alto = (int) game.AltoPantalla;
        int Ancho = (int) game.AnchoPantalla;
        int AnchoBoton=0;
        
        //OBSERVAR LAS RESOLUCIONES PARA AJUSTAR AUTOMATICAMENTE
  		if ((game.AnchoPantalla/game.AltoPantalla>=1.76) && (game.AnchoPantalla/game.AltoPantalla<=1.78)) {        				
              	// The cell size is 14% of the height when the width-to-height ratio is between
              	// 1.76 and 1.78, and 13% otherwise; a 1280 by 720 screen gives about 1.778, so the
              	// cell is 100. Alto and Ancho are then reused as the board's bottom and left
              	// offsets, 43 and 153 on that screen.
              	AnchoBoton = (int)(game.AltoPantalla * 0.14);
              	Alto = (int)(Alto * 0.06);
              	Ancho = (int)(Ancho * 0.12);
        }        		        		
  		
  		else        		 
  		{		// LAS DEMAS RESOLUCIONES
              	AnchoBoton = (int)(game.AltoPantalla * 0.13);
              	Alto = (int)(Alto * 0.06);
              	Ancho = (int)(Ancho * 0.12);
  		}
  		
  		
  		// FONDO DE LAS CASILLAS
  		for (int coorX=0; coorX<FILAS; coorX++) {
  			for (int coorY=0; coorY<COLUMNAS; coorY++) {
  				
  				// Column 1 is skipped here because its listeners are created with the wall images
  				// below. The y position is passed before the x position, in the same order those
  				// calls use.
  				if (coorX!=1) casillasListener[coorX][coorY] = new PosicionListener(game,gameplay,Alto+AnchoBoton*coorY, Ancho+AnchoBoton*coorX, AnchoBoton,coorX,coorY);
  				
  				// DEFINIENDO EL PATRON DE CASILLAS.
  				if ((coorX+coorY)%2 ==0 ) { textura = gameplay.Negro; } else { textura = gameplay.Blanco; }
  				Image img = new Image(textura);
  				img.setBounds((AnchoBoton*coorX)+Ancho, (AnchoBoton*coorY)+Alto, AnchoBoton, AnchoBoton);
            							
            	// Column 1 still gets a tile but no listener. The wall images added later sit on
            	// top of it and, being added after, are hit first.
            	if (coorX!=1 ) img.addListener(casillasListener[coorX][coorY]);
                gameplay.stage.addActor(img);
  			}  							           	
        }
  		    	
    	Image img11m = new Image(gameplay.Murallaizq);
    	// Five pieces form a column one cell left of column 0 and take no input: a left end at the
    	// bottom, three middle pieces, and a right end at the top.
    	img11m.setBounds(Ancho-AnchoBoton, Alto, AnchoBoton, AnchoBoton);
        gameplay.stage.addActor(img11m);
        
        Image img12m = new Image(gameplay.Muralla);
    	img12m.setBounds(Ancho-AnchoBoton, Alto+AnchoBoton, AnchoBoton, AnchoBoton);
        gameplay.stage.addActor(img12m);

        Image img13m = new Image(gameplay.Muralla);
    	img13m.setBounds(Ancho-AnchoBoton, Alto+AnchoBoton*2, AnchoBoton, AnchoBoton);
        gameplay.stage.addActor(img13m);
        
        Image img14m = new Image(gameplay.Muralla);
    	img14m.setBounds(Ancho-AnchoBoton, Alto+AnchoBoton*3, AnchoBoton, AnchoBoton);
        gameplay.stage.addActor(img14m);
                
        Image img15m = new Image(gameplay.Murallader);
    	img15m.setBounds(Ancho-AnchoBoton, Alto+AnchoBoton*4, AnchoBoton, AnchoBoton);
        gameplay.stage.addActor(img15m);
            
        // This fills the slot skipped in the grid loop; at 1280 by 720 the piece sits at x 253, y
        // 43.
        casillasListener[1][0] = new PosicionListener(game,gameplay, Alto, Ancho+AnchoBoton, AnchoBoton,1,0);
    	Image img21m = new Image(gameplay.Murallaizq);
    	img21m.setBounds(Ancho+AnchoBoton, Alto, AnchoBoton, AnchoBoton);
    	img21m.addListener(casillasListener[1][0]);
        gameplay.stage.addActor(img21m);
            
        casillasListener[1][1] = new PosicionListener(game,gameplay, Alto+AnchoBoton, Ancho+AnchoBoton, AnchoBoton,1,1);
        Image img22m = new Image(gameplay.Muralla);
    	img22m.setBounds(Ancho+AnchoBoton, Alto+AnchoBoton, AnchoBoton, AnchoBoton);
    	img22m.addListener(casillasListener[1][1]);
        gameplay.stage.addActor(img22m);
            
        casillasListener[1][2] = new PosicionListener(game,gameplay, Alto+AnchoBoton*2, Ancho+AnchoBoton, AnchoBoton, 1,2);
        Image img23m = new Image(gameplay.Muralla);
    	img23m.setBounds(Ancho+AnchoBoton, Alto+AnchoBoton*2, AnchoBoton, AnchoBoton);
    	img23m.addListener(casillasListener[1][2]);
        gameplay.stage.addActor(img23m);

        casillasListener[1][3] = new PosicionListener(game,gameplay, Alto+AnchoBoton*3, Ancho+AnchoBoton, AnchoBoton, 1, 3);
        Image img24m = new Image(gameplay.Muralla);
    	img24m.setBounds(Ancho+AnchoBoton, Alto+AnchoBoton*3, AnchoBoton, AnchoBoton);
    	img24m.addListener(casillasListener[1][3]);
        gameplay.stage.addActor(img24m);

        // After this piece, all five column-1 listeners exist, which the closing loop needs before
        // it marks each one as a wall with Tabla.maxVidaMuralla health.
        casillasListener[1][4] = new PosicionListener(game,gameplay, Alto+AnchoBoton*4, Ancho+AnchoBoton, AnchoBoton,1,4);
        Image img25m = new Image(gameplay.Murallader);
    	img25m.setBounds(Ancho+AnchoBoton, Alto+AnchoBoton*4, AnchoBoton, AnchoBoton);
    	img25m.addListener(casillasListener[1][4]);
        gameplay.stage.addActor(img25m);
        
        // La linea de muralla empieza en pie, con toda su vida.
        for (int coorY=0; coorY<COLUMNAS; coorY++) casillasListener[1][coorY].Actualiza("Muralla", Tabla.maxVidaMuralla);
        
    }
	
	

}
