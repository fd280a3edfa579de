/*
 * Plays ana against a second Main, beto, who shares the same games folder and acts on it directly,
 * without a window. The first test creates the game, sends a turn and lets beto join and answer;
 * the second lets beto create first so ana joins his game.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AleatorioTest extends JuegoDeAna {

	@Test
	public void creaLaPartidaComoAtacanteYEnviaYRecibeElTurno() throws Exception {
		jugarAleatorio();
		assertEquals("Atacante", partida.rol);
		assertTrue(partida.dado >= 1 && partida.dado <= 3);
		// This button puts a Caballo in hand, so the next tap on the entry row places one with
		// life 40.
		toca(1216, 420);
		tocaCasilla(7, 2);
		assertEquals("Caballo", partida.tablero.casillasListener[7][2].guardado);

		// Sends the turn; only after this can beto join, once the turn stops being ana's.
		toca(263, 656);
		assertFalse(partida.miTurno);
		Main rival = new Main("beto", null);
		rival.JugarRandomPlayer();
		assertEquals("Defensor", rival.getRol());
		assertTrue(rival.getProtocolo().contains("Caballo$40;"));
		// Un segundo toque no envia nada.
		toca(263, 656);
		rival.CheckGameLOAD();
		assertFalse(rival.getPartidaActualizada());

		rival.onDoneClicked(tablero("Defensor", false));
		esperaMiTurno();
		assertEquals("Atacante", partida.rol);
		// Two moves have been counted: ana's send and beto's reply.
		assertEquals(2, partida.turno);
		assertTrue(partida.dado >= 1);
		// beto answered with an empty board, which replaces ana's Caballo.
		assertEquals("-", partida.tablero.casillasListener[7][2].guardado);
	}

	@Test
	public void seUneALaPartidaDeOtroConSuTableroComoDefensor() throws Exception {
		Main rival = new Main("beto", null);
		rival.JugarRandomPlayer();
		assertEquals("Atacante", rival.getRol());
		rival.onDoneClicked(tablero("Atacante", false, "7,0,Guerrero2$25"));
		jugarAleatorio();
		assertEquals("Defensor", partida.rol);
		assertEquals(1, partida.turno);
		assertEquals("Guerrero2", partida.tablero.casillasListener[7][0].guardado);
		assertEquals(25, partida.tablero.casillasListener[7][0].vida);
	}
}
