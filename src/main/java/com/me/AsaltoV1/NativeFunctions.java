/*
 * Declares the platform hooks that the shared game code reaches through game.mNativeFunctions. The
 * main menu calls Conecta just before switching to the SALON screen, and calls Desconectar just
 * before the app exits.
 */
package com.me.AsaltoV1;

public interface NativeFunctions
{
	public void Conecta();
	public void Desconectar();
	public void Mensaje(String Mensaje);
	public void Alerta( String Titulo,String Mensaje);
    public boolean getPartidaActualizada();
    public void setPartidaActualizada(boolean Partida);
    public int getTurno();
    public String getRol();
    public String getProtocolo();
    public boolean isSignedIn();
    public void reconnectClient();
    public boolean esMiTurno();
    public void setProtocolo(String Protocolo);
    public void onDoneClicked(String Nick);
    public void openURL(String URL_name);
    public void CheckGames();
    public void JugarRandomPlayer();
    public void JugarSelectPlayer();
    public void CheckGameLOAD();
}
