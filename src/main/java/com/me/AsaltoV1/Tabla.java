package com.me.AsaltoV1;

// CON ESTA CLASE PLASMAREMOS TODOS LOS INDICES DE LAS TABLAS DEL ESTILO ACCESS.
public class Tabla {
	
	// MAXIMO NUMERO DE ARMAS
	static final int maxNumArmas=6;
	
	// MAXIMO DE TURNOS
	static final int maxTurnos=20;
		
	//VIDAS
	static final int vidaGuerrero=20;
	/**
	 * Each unit type has one entry in every group below. Keep life, attack, range and movement in
	 * step when adding or renaming a type.
	 */
	static final int vidaGuerrero2=25;
	static final int vidaCaballo=40;
		
	// ATAQUE
	static final int ataqueGuerrero=3;
	static final int ataqueGuerrero2=5;
	static final int ataqueCaballo=7;
		
	// 	DISTANCIA DE ATAQUE
	static final int alcanceGuerrero=1;
	static final int alcanceGuerrero2=3;
	static final int alcanceCaballo=1;
		
	// DISTANCIA MOVIMIENTO
	static final int distMoverGuerrero=2;
	static final int distMoverGuerrero2=2;
	static final int distMoverCaballo=7;	
		
		
	// MAXIMA VIDA DE LAS MURALLAS
	static final int maxVidaMuralla=5;
	
}
