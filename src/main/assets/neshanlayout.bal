{"views":[
 {"name":"labposht","type":"Label","event":""},
 {"name":"lab_back","type":"Label","text":"\ue5c4","typeface":"MATERIALICONS","gravity":"CENTER"},
 {"name":"label1","type":"Label","event":""},
 {"name":"recneshan","type":"Amir_RecyclerView","wrapper":"com.aghajari.rv.Amir_RecyclerView"}
]}
