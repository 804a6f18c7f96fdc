{"views":[
{"name":"pdfhi","type":"CustomView","class":"ir.mellalix.pdfwiewer.Mellalix_PdfViewer"}
]}
